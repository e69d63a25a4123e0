package com.garrovan.streaming.ibg.models.api_models

//verify email
data class VerifyEmailResponse(
    val status: Boolean
)
