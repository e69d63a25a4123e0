/*
 * Describes one media source: a required file and type, plus optional height, width, label,
 * bitrate, filesize and framerate.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListSource(
    val file: String,
    val type: String,
    val height: Long?,
    val width: Long?,
    val label: String?,
    val bitrate: Long?,
    val filesize: Long?,
    val framerate: Long?
)
