/*
 * Result of a delete: an acknowledged flag and the count of records removed.
 */
package com.garrovan.streaming.ibg.models.api_models

data class ResultDelete(
    val acknowledged: Boolean,
    val deletedCount: Int
)
