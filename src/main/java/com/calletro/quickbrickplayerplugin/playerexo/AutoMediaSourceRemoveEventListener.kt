/*
 * Stores a source and a media source event listener, and removes that listener from the source's
 * media source when the object is invoked.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class AutoMediaSourceRemoveEventListener(
    private val source: AutoStreamFactory.AutoMediaSource,
    private val eventListener: MediaSourceEventListener
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null and removes nothing while mediaSource is still null.
        return source.mediaSource?.removeEventListener(eventListener)
    }

}
