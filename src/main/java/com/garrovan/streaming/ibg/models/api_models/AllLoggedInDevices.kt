/*
 * Wraps a device-list reply with a status flag, a message and device results.
 */
package com.garrovan.streaming.ibg.models.api_models

data class AllLoggedInDevices(val status: Boolean, val message: String, val result: List<ResultDevices>)
