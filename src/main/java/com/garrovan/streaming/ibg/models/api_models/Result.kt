/*
 * Models a user account record, read with Gson, that holds profile fields, verification flags,
 * settings and session credentials.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills id from the JSON key _id and v from __v; resetPasswordToken and otp are untyped and
 * may be null.
 */
data class Result(
    var firstName: String,
    var lastName: String,
    var inPlayerUuid: String,
    var age: Long,
    var email: String,
    var isNeedToChangePassword: Boolean,
    var resetPasswordToken: Any?,
    var pronouns: String,
    var genre: List<String>,
    var isEmailVerified: Boolean,
    var otp: Any?,
    var settings: Settings,
    @SerializedName("_id")
    var id: String,
    var createdAt: String,
    var updatedAt: String,
    @SerializedName("__v")
    var v: Long,
    var token: String,
    var sessionId: String
)
