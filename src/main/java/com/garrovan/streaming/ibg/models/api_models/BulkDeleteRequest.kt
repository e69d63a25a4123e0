/*
 * Request body naming several series titles to delete for one device in a single call; deviceID is
 * sent as deviceId.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BulkDeleteRequest(@SerializedName("deviceId") val deviceID: String,
                             @SerializedName("seriesTitle") val seriesTitle: List<String>,
                              @SerializedName("actionType") val actionType : String
) : Serializable
