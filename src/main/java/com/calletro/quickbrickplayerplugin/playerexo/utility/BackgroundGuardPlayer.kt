package com.calletro.quickbrickplayerplugin.playerexo.utility

import com.calletro.util.APLogger
import com.google.android.exoplayer2.ExoPlayer

/**
 * Player wrapper that blocks [ExoPlayer.play] and [ExoPlayer.setPlayWhenReady] while the
 * [MediaSessionTracker] does not allow playback to resume. All other calls go to the wrapped player.
 */

@Suppress("DEPRECATION")
class BackgroundGuardPlayer(
    private val guardedPlayer: ExoPlayer,
    private val tracker: MediaSessionTracker
) : ExoPlayer by guardedPlayer {

    /**
     * Only play() and setPlayWhenReady() are intercepted. pause() and every other call still go to
     * the wrapped player.
     */
    override fun play() {
        if (tracker.allowedToResume) {
            guardedPlayer.play()
        } else {
            APLogger.info(
                "PlayerExo",
                "Not allowed to resume playback since app is in the background."
            )
        }
    }

    /**
     * A blocked call is dropped, not queued, so playback does not restart on resume.
     * setPlayWhenReady(false) is always passed to the wrapped player.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (tracker.allowedToResume || !playWhenReady) {
            guardedPlayer.playWhenReady = playWhenReady
        } else {
            APLogger.info(
                "PlayerExo",
                "Not allowed to resume playback since app is in the background."
            )
        }
    }

}
