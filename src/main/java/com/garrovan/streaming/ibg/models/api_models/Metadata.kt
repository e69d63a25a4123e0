/*
 * Wraps the registration source, which Gson reads from the register_source JSON key.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("register_source")
    val registerSource: String
)
