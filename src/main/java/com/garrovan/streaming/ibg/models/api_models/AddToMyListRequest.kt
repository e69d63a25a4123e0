/*
 * Request body for a my-list change; the ID properties are sent under the camel-case keys deviceId
 * and mediaId.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddToMyListRequest(
    @SerializedName("deviceId") val deviceID: String,
    @SerializedName("mediaId") val mediaID: String,
    @SerializedName("actionType") val actionType: String,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("seriesTitle") val seriesTitle : String? = null
) : Serializable
