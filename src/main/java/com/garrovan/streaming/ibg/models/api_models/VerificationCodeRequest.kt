package com.garrovan.streaming.ibg.models.api_models

/**
 * The phone and email codes with the account they belong to; a channel already verified still
 * sends its text as typed.
 */
data class VerificationCodeRequest(
    val phoneNumber: String?,
    val phoneCode: String?,
    val email: String?,
    val emailCode: String?,
    val password: String?
)
