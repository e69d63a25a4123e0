/*
 * Request body for a password reset. All four fields default to null, so each call fills only the
 * ones it needs. Gson's default settings leave null fields out of the JSON it writes.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("newPassword") val newPassword: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("token") val token: String? = null
)
