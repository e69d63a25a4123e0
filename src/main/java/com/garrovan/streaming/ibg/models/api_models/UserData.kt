/*
 * Holds one user record as Gson reads it from JSON, with each property bound to its JSON key
 * through @SerializedName, so the Kotlin names can differ from the wire names, as in "_id" to id
 * and "__v" to v. Every property is nullable, so a key that is missing or null in the payload is
 * left as null rather than failing. Timestamps and expirations are kept as raw strings, and
 * nothing in this class parses them. Callers must convert them themselves and handle null.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can build the object with it and then set only the fields present in the JSON. Fields typed
 * Any? take whatever Gson produces for untyped JSON: strings, Double for any number, Boolean,
 * lists, or LinkedTreeMap for objects. Callers must type-check these before use. Only firstName,
 * lastName, isEmailVerified and isPhoneNumberVerified are var, so only those can be changed in
 * place after parsing. To change any other field, build a new object with copy(). Because this is
 * a data class, equals and hashCode compare all these properties, including nested settings and
 * the genre list.
 */
data class UserData(
    @SerializedName("birthday")                            val birthday                          : String?       = null,
    @SerializedName("lastName")                            var lastName                          : String?       = null,
    @SerializedName("emailCodeExpiration")                 val emailCodeExpiration               : String?       = null,
    @SerializedName("loginAttempts")                       val loginAttempts                     : Int?          = null,
    @SerializedName("lastVerifyCodeAttempt")               val lastVerifyCodeAttempt             : String?       = null,
    @SerializedName("resetPasswordCodeExpiration")         val resetPasswordCodeExpiration       : Any?          = null,
    @SerializedName("is_email_verified")                   var isEmailVerified                   : Boolean?      = null,
    @SerializedName("last_signin_attempt")                 val lastSigninAttempt                 : String?       = null,
    @SerializedName("isNeedToChangePassword")              val isNeedToChangePassword            : Boolean?      = null,
    @SerializedName("createdAt")                           val createdAt                         : String?       = null,
    @SerializedName("password")                            val password                          : String?       = null,
    @SerializedName("countryCode")                         val countryCode                       : String?       = null,
    @SerializedName("is_phone_number_verified")            var isPhoneNumberVerified             : Boolean?      = null,
    @SerializedName("__v")                                 val v                                 : Int?          = null,
    @SerializedName("genre")                               val genre                             : List<String>? = null,
    @SerializedName("phoneCodeExpiration")                 val phoneCodeExpiration               : String?       = null,
    @SerializedName("resetPasswordCodeAttempts")           val resetPasswordCodeAttempts         : Int?          = null,
    @SerializedName("email")                               val email                             : String?       = null,
    @SerializedName("attempts")                            val attempts                          : Int?          = null,
    @SerializedName("updatedAt")                           val updatedAt                         : String?       = null,
    @SerializedName("settings")                            val settings                          : Settings?     = null,
    @SerializedName("verifyCodeAttempts")                  val verifyCodeAttempts                : Int?          = null,
    @SerializedName("isDataSentToCommunity")               val isDataSentToCommunity             : Boolean?      = null,
    @SerializedName("resetPasswordCode")                   val resetPasswordCode                 : Any?          = null,
    @SerializedName("eventNotification")                   val eventNotification                 : Boolean?      = null,
    @SerializedName("isDataSentToKlaviyo")                 val isDataSentToKlaviyo               : Boolean?      = null,
    @SerializedName("active")                              val active                            : Boolean?      = null,
    @SerializedName("otp")                                 val otp                               : Any?          = null,
    @SerializedName("signin_attempts")                     val signinAttempts                    : Int?          = null,
    @SerializedName("firstName")                           var firstName                         : String?       = null,
    @SerializedName("resetPasswordToken")                  val resetPasswordToken                : Any?          = null,
    @SerializedName("phoneNumber")                         val phoneNumber                       : String?       = null,
    @SerializedName("_id")                                 val id                                : String?       = null,
    @SerializedName("phoneVerificationCode")               val phoneVerificationCode             : String?       = null,
    @SerializedName("ssoUserId")                           val ssoUserId                         : String?       = null,
    @SerializedName("emailVerificationCode")               val emailVerificationCode             : String?       = null
)
