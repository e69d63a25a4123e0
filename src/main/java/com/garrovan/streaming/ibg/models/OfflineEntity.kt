package com.garrovan.streaming.ibg.models

/**
 * Only mediaId and downloadId are required; all other fields start null.
 */
data class OfflineEntity(
    val mediaId: String,
    val seriesTitle: String? = null,
    val downloadId: Long,
    val imageDownloadId: Long? = null,
    val seriesImageDownloadId: Long? = null,
    val progressState: String? = null,
    val downloadedTimestamp: Long? = null
)
