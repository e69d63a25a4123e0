/*
 * Describes one series image by its width and height (kept as strings), its uri and a type label.
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class SeriesImage(
    val width: String,
    val height: String,
    val uri: String,
    val type: String
): Serializable
