/*
 * Describes one media source entry; every field is nullable but has no default.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Source(
    val file: String?,
    val type: String?,
    val height: Long?,
    val width: Long?,
    val label: String?,
    val bitrate: Long?,
    val filesize: Long?,
    val framerate: Double?
)
