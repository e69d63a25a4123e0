/*
 * Stand-in for the JW Player SDK's listener interfaces
 * (com.jwplayer.pub.api.events.listeners.VideoPlayerEvents), not served here: one per event type
 * the app listens for, plus the setup error listener through which the licence error comes.
 */
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;

public interface VideoPlayerEvents {
    interface OnPlayListener extends EventListener {
        void onPlay(PlayEvent event);
    }

    interface OnPauseListener extends EventListener {
        void onPause(PauseEvent event);
    }

    interface OnSeekListener extends EventListener {
        void onSeek(SeekEvent event);
    }

    interface OnSeekedListener extends EventListener {
        void onSeeked(SeekedEvent event);
    }

    interface OnCompleteListener extends EventListener {
        void onComplete(CompleteEvent event);
    }

    interface OnCaptionsChangedListener extends EventListener {
        void onCaptionsChanged(CaptionsChangedEvent event);
    }

    interface OnFullscreenListener extends EventListener {
        void onFullscreen(FullscreenEvent event);
    }

    interface OnSetupErrorListener extends EventListener {
        void onSetupError(SetupErrorEvent event);
    }
}
