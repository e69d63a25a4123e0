/*
 * Holds a boolean status and message, with no result payload.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ChangePasswordResponse(
    val status: Boolean,
    val message: String,
)
