/*
 * Room entity for the mediadata table, keeping one row of metadata per mediaId; every field
 * besides id and mediaId may be null.
 */
package com.garrovan.streaming.ibg.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "mediadata")
data class MediaDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val mediaId: String,
    val seriesTitle: String?,
    val title: String?,
    val pubdate: Long?,
    val description: String?,
    val rating: String?,
    val seriesRating: String?,
    val episodeTrt: String?,
    val duration: Long?,
    val seasonsCount: Int?
)
