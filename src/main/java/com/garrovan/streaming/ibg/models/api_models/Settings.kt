/*
 * Holds four nullable preference flags mapped by Gson; only the two notification flags are var, so
 * they can be changed after creation.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("emailNotifications")
    var emailNotifications: Boolean? = null,
    @SerializedName("downloadOverWifi")
    val downloadOverWifi: Boolean? = null,
    @SerializedName("appNotifications")
    var appNotifications: Boolean? = null,
    @SerializedName("autoPlayNext")
    val autoPlayNext: Boolean? = null
)
