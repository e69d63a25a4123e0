/*
 * Holds a rating as two strings, a body and a code, and is Serializable.
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class Rating(
    val body: String,
    val code: String
): Serializable
