/*
 * Stand-in for the JW Player SDK's player (com.jwplayer.pub.api.JWPlayer), which no registry serves.
 * Written from the app's calls. It keeps the player's state and its listeners per event type and
 * fires the events the app listens for. Its licence check refuses every key (see LicenseUtil), so a
 * setup never completes: setup and play report the licence error to the SETUP_ERROR listeners and
 * nothing plays. Tests drive the app's listeners through fireEvent.
 */
package com.jwplayer.pub.api;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.appcompat.app.ActionBar;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class JWPlayer {
    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final ControlbarViewModel controlbarViewModel = new ControlbarViewModel();
    private PlayerConfig config;
    private PlayerState state = PlayerState.IDLE;
    private double position;
    private boolean fullscreen;
    private boolean inPictureInPicture;
    private Activity pipActivity;

    /** Loads the config; the licence check refuses the key, so the setup fails with its error. */
    public void setup(PlayerConfig config) {
        stop();
        this.config = config;
        fireEvent(EventType.SETUP_ERROR, new SetupErrorEvent(this, LicenseUtil.REFUSED));
    }

    /** Nothing is set up while the licence is refused, so a play attempt reports the same error. */
    public void play() {
        if (config != null) {
            fireEvent(EventType.SETUP_ERROR, new SetupErrorEvent(this, LicenseUtil.REFUSED));
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            fireEvent(EventType.PAUSE, new PauseEvent(this, state, PauseReason.EXTERNAL));
        }
    }

    public void stop() {
        state = PlayerState.IDLE;
        position = 0;
    }

    /** Nothing mutes this player. */
    public boolean getMute() {
        return false;
    }

    public PlayerState getState() {
        return state;
    }

    public double getPosition() {
        return position;
    }

    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (fullscreen != this.fullscreen) {
            fireEvent(EventType.FULLSCREEN, new FullscreenEvent(this, fullscreen));
        }
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void registerActivityForPip(Activity activity, ActionBar actionBar) {
        pipActivity = activity;
    }

    public void deregisterActivityForPip() {
        pipActivity = null;
        inPictureInPicture = false;
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        inPictureInPicture = pipActivity != null && isInPictureInPictureMode;
    }

    public boolean isInPictureInPictureMode() {
        return inPictureInPicture;
    }

    /** Only the control bar has a view model. */
    public IBaseViewModel getViewModelForUiGroup(UiGroup group) {
        return group == UiGroup.CONTROLBAR ? controlbarViewModel : null;
    }

    public void addListener(EventType type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(EventType type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Delivers an event to the listeners registered for its type, as the player does, after the
     * player's own state has followed it. Public so tests can drive the app's listeners.
     */
    public void fireEvent(EventType type, Event event) {
        switch (type) {
            case PLAY: state = PlayerState.PLAYING; break;
            case PAUSE: state = PlayerState.PAUSED; break;
            case COMPLETE: state = PlayerState.COMPLETE; break;
            case SEEKED: position = ((SeekedEvent) event).getPosition(); break;
            case FULLSCREEN: fullscreen = ((FullscreenEvent) event).getFullscreen(); break;
            default: break;
        }
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(list)) {
            deliver(type, listener, event);
        }
    }

    private static void deliver(EventType type, EventListener listener, Event event) {
        switch (type) {
            case PLAY:
                ((VideoPlayerEvents.OnPlayListener) listener).onPlay((PlayEvent) event);
                break;
            case PAUSE:
                ((VideoPlayerEvents.OnPauseListener) listener).onPause((PauseEvent) event);
                break;
            case SEEK:
                ((VideoPlayerEvents.OnSeekListener) listener).onSeek((SeekEvent) event);
                break;
            case SEEKED:
                ((VideoPlayerEvents.OnSeekedListener) listener).onSeeked((SeekedEvent) event);
                break;
            case COMPLETE:
                ((VideoPlayerEvents.OnCompleteListener) listener).onComplete((CompleteEvent) event);
                break;
            case CAPTIONS_CHANGED:
                ((VideoPlayerEvents.OnCaptionsChangedListener) listener)
                        .onCaptionsChanged((CaptionsChangedEvent) event);
                break;
            case FULLSCREEN:
                ((VideoPlayerEvents.OnFullscreenListener) listener).onFullscreen((FullscreenEvent) event);
                break;
            case SETUP_ERROR:
                ((VideoPlayerEvents.OnSetupErrorListener) listener).onSetupError((SetupErrorEvent) event);
                break;
        }
    }
}
