package com.garrovan.streaming.ibg.models.api_models

/**
 * The six-character code that confirms the account deletion.
 */
data class DeactivateAccountRequest(
    val otp: String? = null
)
