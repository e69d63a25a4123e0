package com.garrovan.streaming.ibg.models.api_models

/**
 * status is true when the account exists; field names what matched ("email" or "phone_number").
 */
data class VerifyUserExistResponse(
    val status: Boolean = false,
    val message: String? = null,
    val field: String? = null
)
