/*
 * Carries the single device ID for a device deletion request.
 */
package com.garrovan.streaming.ibg.models.api_models

data class DeleteDeviceRequest(val deviceId: String)
