/*
 * Describes one download: its id, optional title, description and media type, file path, URI
 * string and total size.
 */
package com.garrovan.streaming.ibg.models

data class DownloadInfo(
    val downloadId: Long,
    val title: String?,
    val description: String?,
    val filePath: String,
    val uriString: String,
    val mediaType: String?,
    val totalSize: Long
)
