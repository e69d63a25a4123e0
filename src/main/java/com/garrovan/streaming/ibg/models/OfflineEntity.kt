package com.garrovan.streaming.ibg.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Only mediaId and downloadId are required; all other fields start null, and id at 0 until Room
 * assigns it. One row per mediaId: a new row for the same mediaId replaces the old one.
 */
@Entity(tableName = "offline", indices = [Index(value = ["mediaId"], unique = true)])
data class OfflineEntity(
    val mediaId: String,
    @ColumnInfo(name = "seriesDetails")
    val seriesTitle: String? = null,
    val downloadId: Long,
    val imageDownloadId: Long? = null,
    val seriesImageDownloadId: Long? = null,
    val progressState: String? = null,
    val downloadedTimestamp: Long? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
