package com.garrovan.streaming.ibg.models.api_models

/**
 * It has the same status and message pair as the other responses, with a required ChangeUsernameResult payload
 * added.
 */
data class ChangeUsernameResponse(
    val status: Boolean,
    val message: String,
    val result: ChangeUsernameResult
)
