/*
 * Forgot-password response in which every field is nullable and only errorCode can be reassigned.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ForgotPasswordResponse(
    val status: Boolean? = null,
    val code: Long? = null,
    val message: String? = null,
    var errorCode: String? = null,
    val explain: String? = null
)
