/*
 * Error payload that pairs a message with a numeric code; both are required and non-null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Error(
    val message: String,
    val code: Long
)
