package com.calletro.quickbrickplayerplugin.playerexo

import com.google.android.exoplayer2.source.MediaSource

/**
 * Builds the media sources of the plugin's player.
 */
class AutoStreamFactory {

    /**
     * A media source picked once the stream type is known; null until then.
     */
    class AutoMediaSource {
        var mediaSource: MediaSource? = null
    }
}
