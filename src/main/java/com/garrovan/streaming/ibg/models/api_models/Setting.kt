/*
 * Holds the EPG and HLS URLs, which Gson fills from the JSON keys epgURL and hlsURL.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Setting(
    @SerializedName("epgURL")
    val epgUrl: String,
    @SerializedName("hlsURL")
    val hlsUrl: String
) : Serializable
