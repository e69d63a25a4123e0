/*
 * Models an error reply that carries a message, a numeric code and a full user Result.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Errorr(
    val message: String,
    val code: Long,
    val result: Result
)
