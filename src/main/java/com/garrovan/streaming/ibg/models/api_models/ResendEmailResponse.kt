/*
 * Response to a resend request: a status flag, a message and an error type.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ResendEmailResponse(
    val status: Boolean,
    val message: String,
    val errorType: String
)
