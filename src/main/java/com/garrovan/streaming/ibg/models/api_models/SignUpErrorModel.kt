/*
 * Only message is required; code, errorType and error default to null when not supplied.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class SignUpErrorModel(
    val message: String,
    val code: Int? = null,
    @SerializedName("errorType")
    val errorType: String? = null,
    val error: Error? = null
)
