/*
 * Plain class, not a data class, so instances compare by identity; both fields default to null.
 */
package com.garrovan.streaming.ibg.models.api_models

class ValidateOtpRequest(
    val userName: String? = null,
    val accessCode: String? = null
)
