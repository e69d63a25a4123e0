/*
 * Stores a source and a caller, and releases the source's media source for that caller only when
 * the object is invoked.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import com.google.android.exoplayer2.source.MediaSource

internal class AutoMediaSourceReleaseSource(
    private val source: AutoStreamFactory.AutoMediaSource,
    private val caller: MediaSource.MediaSourceCaller
) : () -> Unit? {

    override fun invoke(): Unit? {
        // A null result means there was no media source to release.
        return source.mediaSource?.releaseSource(caller)
    }

}
