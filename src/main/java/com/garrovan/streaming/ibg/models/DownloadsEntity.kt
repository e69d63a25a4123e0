/*
 * Room downloads row; default id 0 lets Room generate the key.
 */
package com.garrovan.streaming.ibg.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloads")
data class DownloadsEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val mediaId: String
)
