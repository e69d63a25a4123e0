/*
 * Request body for resending a code; both fields default to null, so a caller sets only the phone
 * number or the email.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class ResendCodeRequest(
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("email") val email: String? = null
)
