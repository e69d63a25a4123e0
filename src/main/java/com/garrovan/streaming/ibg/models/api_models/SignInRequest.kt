/*
 * Mutable sign-in fields, all nullable and defaulting to null, so any can stay unset.
 */
package com.garrovan.streaming.ibg.models.api_models

data class SignInRequest(
    var username: String? = null,
    var password: String? = null,
    var enableVerification: Boolean? = null,
    var method: String? = null,
    var isPhone: Boolean? = null
)
