package com.garrovan.streaming.ibg.models.api_models

/**
 * A verified code returns the token that the password reset needs; a failure has error and
 * errorCode.
 */
data class VerifyForgetPasswordResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val errorCode: String? = null,
    val error: String? = null,
    val token: String? = null
)
