package com.calletro.quickbrickplayerplugin.api

import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.Player
import tracks.TracksState

interface IPlayer {

    /**
     * Extends the base player listener with track-change and ad callbacks. attach registers it.
     */
    interface CombinedEventListener: Player.Listener{
        /**
         * Receives the same TracksState type that getTracksState returns.
         */
        fun onTracksChanged(tracksState: TracksState)
        fun sendAdEvent(event: VideoPlayerEvent, adInfo: Map<String, Any>, contentPosition: Long)
    }

    /**
     * Typed as Any, so callers reaching the underlying player must cast the result and handle
     * null.
     */
    fun getPlayerImpl() : Any?

    /**
     * Returns current [MediaSessionCompat], or null if there is none.
     */
    fun getMediaSession() : MediaSessionCompat?

    fun getTracksState(): TracksState?

    /**
     * Enables or disables automatic audio tracks selection.
     */
    fun enableAutoAudioTrackSelection(enabled: Boolean)

    /**
     * Selects video track according to chosen trackId.
     * @param trackId ID of video track which should be selected, or null.
     */
    fun selectVideoTrackById(trackId: String?)

    /**
     * Selects audio track according to the provided trackId.
     */
    fun selectAudioTrackById(trackId: String)

    /**
     * Selects subtitles track according to the provided trackId.
     */
    fun selectTextTrackById(trackId: String)


    /**
     * Sets the playback rate.
     *
     * @param rate the rate
     */
    fun setVideoRate(rate : Float)


    /**
     * Returns true if ANY ad is playing.
     */
    fun isPlayingAd(): Boolean

    /**
     * Returns media source for currently playing content or advertisement.
     */
    fun getMediaSource(): MediaSource?

    /**
     * Returns currently playing media source metadata.
     */
    val entry: Map<String, *>?

    /**
     * Prepares player to start playback.
     */
    fun open(entry: Map<String, *>)

    /**
     * Releases player so it can be garbage collected.
     */
    fun release()

    /**
     * Detaches player from the [PlayerView].
     * Typically this method should be used in pair with [attach].
     */
    fun detach()

    /**
     * Attaches player to the [PlayerView] and registers the event listener.
     */
    fun attach(view: PlayerView, listener: CombinedEventListener)

    /**
     * Resumes player to start playback.
     */
    fun play()

    /**
     * Pauses player.
     */
    fun pause()

    /**
     * Returns format of the current video, if known.
     */
    fun getVideoFormat(): Format?

    fun setTextLanguage(language: String?)

    /**
     * Stops player.
     */
    fun stop()

    /**
     * Returns playback position in milliseconds, for playing media source.
     */
    fun getCurrentPosition(): Long

    /**
     * Its unit is not documented here. Check it before comparing with the millisecond positions.
     */
    fun getDuration(): Long

    /**
     * Returns current video playback position in milliseconds, ignoring any currently played ads.
     */
    fun getContentPosition(): Long

    /**
     * Returns position in milliseconds of background-buffered position in media source.
     */
    fun getBufferedPosition(): Long

    /**
     * Fast-forward player for specified time delta.
     */
    fun ff(delta: Long)

    /**
     * Rewind player for specified time delta.
     */
    fun rw(delta: Long)

    /**
     * Seeks player to the specified position.
     */
    fun seekTo(position: Long)

    /**
     * Whether playback proceeds as soon as the player is ready.
     */
    var playWhenReady: Boolean

    /**
     * Returns true if ongoing media source is a live stream.
     */
    fun isCurrentWindowLive(): Boolean

    /**
     * Mutes or unmutes player.
     */
    fun setMuted(isMuted: Boolean)

    /**
     * Returns true if player could handle playback in background.
     */
    fun canPlayInBackground(): Boolean

    /**
     * Enables or disables now playing for the player.
     */
    fun enableNowPlaying(enabled: Boolean)

    /**
     * Enables or disables subtitles for the player.
     */
    fun enableSubtitles(enabled: Boolean)

    /**
     * Returns current applied ads url or null if no ads were applied.
     */
    fun getAdsUrl(): String?

    /**
     * Sets current user agent.
     */
    fun setUserAgent(userAgent: String)

    /**
     * Selects audio by language rather than by track ID and, unlike selectAudioTrackById, accepts
     * null.
     */
    fun setAudioLanguage(language: String?)

    /**
     * Kept separate from playWhenReady, which only says whether playback proceeds once ready. Do
     * not infer one from the other.
     */
    fun isPlaying(): Boolean
}
