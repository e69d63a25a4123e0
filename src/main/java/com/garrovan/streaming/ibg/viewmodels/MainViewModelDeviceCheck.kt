package com.garrovan.streaming.ibg.viewmodels

import android.content.Context

import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.utils.NetworkTracker

/**
 * Skipped when offline. The response is ignored and exceptions are only printed.
 */
suspend fun MainViewModel.deviceCheck(
    context: Context,
    deviceInfoRequest: DeviceInfoRequest,
    accessToken: String
) {
    // NetworkTracker reads the connection state when it is built; nothing listens for changes.
    val networkTracker = NetworkTracker(context, object : NetworkTracker.NetworkStatusChangedListener {
        override fun onNetworkStatusChanged(isOnline: Boolean) {}
    })
    networkTracker.unregister()
    if (networkTracker.isOnline) {
        try {
            mainRepository.deviceInfo(deviceInfoRequest, accessToken = accessToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
