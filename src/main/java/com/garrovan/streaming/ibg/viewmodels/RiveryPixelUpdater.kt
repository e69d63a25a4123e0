/*
 * Sends a segment pixel update through the view model's repository, keyed by device id when there
 * is one and otherwise through the IP variant.
 */
package com.garrovan.streaming.ibg.viewmodels

internal class RiveryPixelUpdater(
    private val deviceId: String?,
    private val model: MainViewModel,
    private val segmentId: String,
    private val hcPixel: String,
) {
    suspend fun run() = try {
        when {
            deviceId != null ->
                model
                    .mainRepository
                    .updateDIDPixel(segmentId, hcPixel, deviceId)

            else ->
                model
                    .mainRepository
                    .updateIPPixel(segmentId, hcPixel)
        }
    } catch (e: Exception) {
        // Exceptions are printed and swallowed, so the caller never sees them.
        e.printStackTrace()
    }
}
