/*
 * Describes one image by its source, width and type; any of them may be null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Image(
    val src: String?,
    val width: Long?,
    val type: String?
)
