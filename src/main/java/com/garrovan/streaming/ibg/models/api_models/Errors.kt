package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

/**
 * An error text per channel, null where that channel had none.
 */
data class Errors(
    val email: String? = null,
    val phone: String? = null
) : Serializable
