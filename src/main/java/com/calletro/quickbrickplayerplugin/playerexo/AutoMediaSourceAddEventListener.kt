/*
 * Stores a source, a handler and a media source event listener, and registers that listener on the
 * source's media source only when the object is invoked.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import android.os.Handler

import com.google.android.exoplayer2.source.MediaSourceEventListener

internal class AutoMediaSourceAddEventListener(
    private val source: AutoStreamFactory.AutoMediaSource,
    private val handler: Handler,
    private val eventListener: MediaSourceEventListener
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null and registers nothing while mediaSource is null, so a null result means
        // nothing was added.
        return source.mediaSource?.addEventListener(handler, eventListener)
    }

}
