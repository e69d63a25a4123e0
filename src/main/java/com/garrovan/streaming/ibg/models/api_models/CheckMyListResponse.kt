/*
 * Pairs status and message with a MyResult payload that may be null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class CheckMyListResponse(
    val status: Boolean,
    val message: String,
    val result: MyResult?
)
