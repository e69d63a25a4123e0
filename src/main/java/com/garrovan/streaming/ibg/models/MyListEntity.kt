/*
 * Room entity for the mylist table, holding only a mediaId per row.
 */
package com.garrovan.streaming.ibg.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mylist")
data class MyListEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val mediaId: String
)
