/*
 * Response with a success flag, a message and a Setting; Java serialization also needs Setting to
 * be Serializable.
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class FastChannelConfigResponse(
    val success: Boolean,
    val message: String,

    val settings: Setting
):Serializable
