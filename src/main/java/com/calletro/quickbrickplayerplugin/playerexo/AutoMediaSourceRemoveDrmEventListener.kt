/*
 * Stores a source and a DRM session listener, and removes that listener from the source's media
 * source when the object is invoked.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import com.google.android.exoplayer2.drm.DrmSessionEventListener

internal class AutoMediaSourceRemoveDrmEventListener(
    private val source: AutoStreamFactory.AutoMediaSource,
    private val eventListener: DrmSessionEventListener
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null and removes nothing while mediaSource is still null.
        return source.mediaSource?.removeDrmEventListener(eventListener)
    }

}
