/*
 * Describes one track: a required file and kind, and an optional label.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListTrack(
    val file: String,
    val kind: String,
    val label: String?
)
