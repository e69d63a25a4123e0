/*
 * Holds one User value, read from the field named user.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ChangeUsernameResult(
    val user: User
)
