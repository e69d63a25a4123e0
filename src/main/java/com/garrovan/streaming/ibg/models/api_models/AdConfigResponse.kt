/*
 * Holds ad settings decoded by Gson from the named JSON keys; every value, including vpaidmode, is
 * kept as a String.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdConfigResponse(
    @SerializedName("client") val client: String,
    @SerializedName("schedule") val schedule: String,
    @SerializedName("vpaidmode") val vpaidmode: String,
    @SerializedName("adscheduleid") val adscheduleid: String
) : Serializable
