/*
 * Device entry parsed with Gson; the JSON key _id fills id, and only deviceType is nullable.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class ResultDevices(
    @SerializedName("_id")
    val id: String,
    val os: String,
    val deviceId: String,
    val deviceName: String,
    val deviceType: String? = null,
    val lastUse: String
)
