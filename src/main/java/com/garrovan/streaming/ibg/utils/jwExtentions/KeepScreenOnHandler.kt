package com.garrovan.streaming.ibg.utils.jwExtentions

import android.view.Window
import android.view.WindowManager
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents

/**
 * Keeps the screen on while the player plays, and lets it turn off again once playback pauses or
 * completes. With a null player nothing is registered.
 */
class KeepScreenOnHandler(player: JWPlayer?, private val window: Window) :
    VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnCompleteListener {

    init {
        player?.addListener(EventType.PLAY, this)
        player?.addListener(EventType.PAUSE, this)
        player?.addListener(EventType.COMPLETE, this)
    }

    override fun onPlay(playEvent: PlayEvent?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause(pauseEvent: PauseEvent?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onComplete(completeEvent: CompleteEvent) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
