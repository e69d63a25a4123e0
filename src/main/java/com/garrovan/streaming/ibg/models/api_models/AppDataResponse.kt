/*
 * Wraps app data as a status flag, a message and one result.
 */
package com.garrovan.streaming.ibg.models.api_models

data class AppDataResponse(
    val status: Boolean,
    val message: String,
    val result: AppDataResult
)
