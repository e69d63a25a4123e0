package com.garrovan.streaming.ibg.models.api_models

/**
 * The new first and last name, sent to the profile update.
 */
data class ChangeUsernameRequest(
    val firstName: String,
    val lastName: String
)
