/*
 * Sends device information with an access token supplied by the caller, only when connected, and
 * ignores the response.
 */
package com.garrovan.streaming.ibg.viewmodels

import android.content.Context

import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.utils.NetworkUtils

suspend fun MainViewModel.deviceCheck(
    context: Context,
    deviceInfoRequest: DeviceInfoRequest,
    accessToken: String
) {
    if (NetworkUtils.isNetworkConnected(context)) {
        try {
            // Any exception is printed, and nothing is returned or shown.
            mainRepository.deviceInfo(deviceInfoRequest, accessToken = accessToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
