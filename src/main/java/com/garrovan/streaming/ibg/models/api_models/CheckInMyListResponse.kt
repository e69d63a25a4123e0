/*
 * Pairs status and message with a string list result that may be null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class CheckInMyListResponse(
    val status: Boolean,
    val message: String,
    val result: List<String>?
)
