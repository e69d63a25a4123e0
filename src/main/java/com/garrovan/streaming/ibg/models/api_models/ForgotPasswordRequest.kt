/*
 * Forgot-password request bodies where every field is a nullable var defaulting to null;
 * VerifyForgotPasswordRequest nests a ForgotPasswordRequest.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ForgotPasswordRequest(
    var email: String? = null,
    var phoneNumber: String? = null,
    var verificationCode: String? = null,
    var token: String? = null,
)


data class VerifyForgotPasswordRequest(
    var data: ForgotPasswordRequest? = null,
    var code: String? = null,
    var email: String? = null,

)
