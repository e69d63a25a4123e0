/*
 * Holds the deactivation reply: a success flag, a message, and an optional error code and error
 * text.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class DeactivateAccountResponse(
    val status: Boolean = false,
    val message: String,
    @SerializedName("errorCode")
    var errorCode: String? = null,
    val error: String? = null
)
