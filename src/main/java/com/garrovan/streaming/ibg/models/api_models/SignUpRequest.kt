/*
 * Holds sign-up details in a data class whose fields are all optional.
 */
package com.garrovan.streaming.ibg.models.api_models

/**
 * Every field defaults to null; only the names, birthday and genres can be changed after
 * construction.
 */
data class SignUpRequest(
    val email : String? = null,
    val password : String? = null,
    val phoneNumber : String? = null,
    var firstName : String? = null,
    var lastName : String? = null,
    var birthday : String? = null,
    var genres : List<String>? = null,
    val eventNotification : Boolean? = null,
    val countryCode : String? = null,
    val isPhoneVerified : Boolean? = null,
    val isEmailVerified : Boolean? = null
)
