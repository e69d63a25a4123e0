/*
 * User record parsed with Gson that pairs SettingsNotify with profile, verification, one-time-code
 * and login-attempt fields.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys _id to id, __v to v and otp_attempts to otpAttempts; resetPasswordToken
 * is typed Any?, so it accepts any JSON value or null.
 */
data class ResultNotify(
    val settings: SettingsNotify,
    @SerializedName("_id")
    val id: String,
    val firstName: String,
    val lastName: String,
    val inPlayerUuid: String,
    val age: Long,
    val email: String,
    val isNeedToChangePassword: Boolean,
    val resetPasswordToken: Any?,
    val pronouns: String,
    val genre: List<String>,
    val isEmailVerified: Boolean,
    val otp: String,
    val createdAt: String,
    val updatedAt: String,
    @SerializedName("__v")
    val v: Long,
    val active: Boolean,
    val loginAttempts: Long,
    val otpExpiry: String,
    @SerializedName("otp_attempts")
    val otpAttempts: Long,
    val attempts: Long
)
