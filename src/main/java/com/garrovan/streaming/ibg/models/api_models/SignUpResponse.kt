/*
 * Models the sign-up reply; Gson maps each property to the JSON key in its annotation.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Only message and status lack defaults, and result can nest another response of this type.
 */
data class SignUpResponse(
    @SerializedName("data")
    var data: SignUpData? = null,

    @SerializedName("message")
    var message : String,

    @SerializedName("errorCode")
    var errorCode : String? = null,

    @SerializedName("error")
    var error : SignUpError? = null,

    @SerializedName("status")
    var status : Boolean,

    @SerializedName("result")
    var result:SignUpResponse? = null,
)
