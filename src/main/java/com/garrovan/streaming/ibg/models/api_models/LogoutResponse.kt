/*
 * Carries a logout result: status flag, message and error type, all non-null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class LogoutResponse(
    val status: Boolean,
    val message: String,
    val errorType: String
)
