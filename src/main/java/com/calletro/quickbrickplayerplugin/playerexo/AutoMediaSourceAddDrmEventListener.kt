/*
 * Stores a source, a handler and a DRM session listener, and registers that listener on the
 * source's media source only when the object is invoked.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import android.os.Handler

import com.google.android.exoplayer2.drm.DrmSessionEventListener

internal class AutoMediaSourceAddDrmEventListener(
    private val source: AutoStreamFactory.AutoMediaSource,
    private val handler: Handler,
    private val eventListener: DrmSessionEventListener
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null and registers nothing while mediaSource is still null.
        return source.mediaSource?.addDrmEventListener(handler, eventListener)
    }

}
