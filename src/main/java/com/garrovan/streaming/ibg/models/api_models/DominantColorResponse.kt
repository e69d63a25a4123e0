/*
 * Holds a status, a message and a list of Results; each @SerializedName repeats its property's own
 * name, so the JSON keys match the property names exactly.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DominantColorResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("results")
    val results: List<Results>
) : Serializable
