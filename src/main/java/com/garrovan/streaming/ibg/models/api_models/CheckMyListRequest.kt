/*
 * Pairs a device identifier string with an action type string.
 */
package com.garrovan.streaming.ibg.models.api_models

data class CheckMyListRequest(
    val deviceId: String,
    val actionType: String
)
