/*
 * Room database holding the four entity tables at schema version 5, with RevoltDAO as its only
 * accessor. exportSchema = false means no schema file is written at build time.
 */
package com.garrovan.streaming.ibg.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garrovan.streaming.ibg.models.DownloadsEntity
import com.garrovan.streaming.ibg.models.MediaDataEntity
import com.garrovan.streaming.ibg.models.MyListEntity
import com.garrovan.streaming.ibg.models.OfflineEntity

@Database(
    entities = [
        OfflineEntity::class,
        DownloadsEntity::class,
        MediaDataEntity::class,
        MyListEntity::class,

    ],
    version=5,
    exportSchema = false
)

abstract class RevoltDB: RoomDatabase() {
    abstract fun getRevoltDAO(): RevoltDAO



}
