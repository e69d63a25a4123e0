/*
 * Holds the status flag and message returned for device info.
 */
package com.garrovan.streaming.ibg.models.api_models

data class DeviceInfoResponse(
    val status: Boolean,
    val message: String,
)
