/*
 * Pairs a UserData value with a token string; both may be null.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class SignUpData (
    @SerializedName("user")
    var user: UserData?=null,
    @SerializedName("token")
    val token: String? = null
)
