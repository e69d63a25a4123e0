/*
 * Holds the first and last link strings; either may be null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Links(
    val first: String?,
    val last: String?
)
