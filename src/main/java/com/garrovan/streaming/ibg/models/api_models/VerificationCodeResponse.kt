package com.garrovan.streaming.ibg.models.api_models

/**
 * status false carries the per-channel errors; any key missing from the JSON stays null.
 */
data class VerificationCodeResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val errors: Errors? = null
)
