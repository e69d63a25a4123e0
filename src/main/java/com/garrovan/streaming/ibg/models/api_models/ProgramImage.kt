/*
 * Describes an image's uri and type; width and height are strings, so numeric use needs parsing.
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class ProgramImage(
    val width: String,
    val height: String,
    val uri: String,
    val type: String
): Serializable
