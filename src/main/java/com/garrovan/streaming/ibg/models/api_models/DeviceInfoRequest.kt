/*
 * Bundles the device ID, type, model, app version, OS and token as non-null strings; deviceID is
 * written under the JSON key "deviceId".
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceInfoRequest(
    @SerializedName("deviceId")
    val deviceID: String,
    val deviceType: String,
    val deviceModelName: String,
    val deviceAppVersion: String,
    val deviceOs: String,
    val deviceToken: String,
) : Serializable
