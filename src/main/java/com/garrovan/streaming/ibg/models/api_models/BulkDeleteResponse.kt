/*
 * Reply to a bulk delete, carrying only a success flag and a message.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BulkDeleteResponse (
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String
) : Serializable
