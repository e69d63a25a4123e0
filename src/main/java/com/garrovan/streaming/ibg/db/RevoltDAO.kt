/*
 * Declares the Room queries over the offline, downloads, mediadata and mylist tables, and Room
 * generates the implementation. Inserts replace any row with a clashing key, deletes and existence
 * checks match on mediaId, and offline rows can also be found or deleted by downloadId. Suspending
 * methods must be called from a coroutine. The non-suspending ones run synchronously, so callers
 * must keep them off the main thread unless the database builder allows main-thread queries.
 */
package com.garrovan.streaming.ibg.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garrovan.streaming.ibg.models.DownloadsEntity
import com.garrovan.streaming.ibg.models.MediaDataEntity
import com.garrovan.streaming.ibg.models.OfflineEntity

@Dao
interface RevoltDAO {

    /**
     * REPLACE deletes the conflicting row and inserts the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addToMyDownloads(downloadsEntity: DownloadsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addToMediaData(mediaDataEntity: MediaDataEntity)

    /**
     * Not suspending, so it blocks the calling thread until all rows are read.
     */
    @Query("SELECT * from offline")
    fun getAllOfflineEntities(): List<OfflineEntity>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addToOfflineDownloads(offlineEntity: OfflineEntity)

    @Query("select * from mediadata where mediaId=:mediaId")
    suspend fun getMediaDataById(mediaId: String): List<MediaDataEntity>

    /**
     * If no row has this mediaId, nothing changes and no error is raised.
     */
    @Query("UPDATE offline SET progressState = :newProgressState WHERE mediaId = :mediaId")
    fun updateProgressState(mediaId: String, newProgressState: String)


    @Query("UPDATE offline SET progressState = :newProgressState, downloadId = :newDownloadId WHERE mediaId = :mediaId")
    fun updateProgressAndDownloadId(mediaId: String, newProgressState: String?, newDownloadId: Long)


    /**
     * Newest row by descending id, or null when the table is empty.
     */
    @Query("select * from offline order by id DESC limit 1")
    suspend fun getLastEnteredItem(): OfflineEntity?

    @Query("select * from offline where downloadId=:downloadId")
    suspend fun getOfflineDownloadEntryByDownloadId(downloadId: Long): OfflineEntity?


    @Query("DELETE FROM offline WHERE mediaId = :mediaId")
    suspend fun deleteOfflineDownloadById(mediaId: String)

    @Query("Delete from offline ")
    suspend fun deleteAllOfflineDownloads()

    @Query("SELECT * FROM downloads")
    suspend fun getAllDownloads(): List<DownloadsEntity>

    @Query("DELETE FROM downloads WHERE mediaId = :mediaId")
    suspend fun deleteDownloadsMediaId(mediaId: String)

    @Query("Delete from downloads ")
    suspend fun deleteAllDownloads()

    @Query("Delete from mylist ")
    suspend fun deleteAllMyList()

    @Query("Delete from mylist where mediaId=:mediaId")
    suspend fun deleteMyListMediaId(mediaId: String)

    /**
     * Room binds one parameter per list element; an empty list matches no rows.
     */
    @Query("DELETE FROM downloads WHERE mediaId IN (:mediaIds)")
    suspend fun deleteDownloadsMediaIds(mediaIds: List<String>)

    @Query("DELETE FROM mylist WHERE mediaId IN (:mediaIds)")
    suspend fun deleteMyListMediaIds(mediaIds: List<String>)


    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM downloads WHERE mediaId = :mediaId)")
    suspend fun isMediaIdExistsInDownloads(mediaId: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM mylist WHERE mediaId = :mediaId)")
    suspend fun isMediaIdExistsInMyList(mediaId: String): Boolean

    /**
     * Compares the seriesDetails column with the title. If several rows match, only the first is
     * returned.
     */
    @Query("select * from offline where seriesDetails=:seriesTitle")
    suspend fun getOfflineDownloadEntryBySeriesTitle(seriesTitle:String): OfflineEntity?

    @Query("select * from offline where mediaId=:mediaId")
    suspend fun getOfflineDownloadEntryById(mediaId: String): OfflineEntity?

    @Query("SELECT downloadId FROM offline WHERE mediaId IN (:mediaIds)")
    suspend fun getDownloadIdsByMediaIds(mediaIds: List<String>): List<Long?>

    /**
     * Removes every offline row carrying this download id.
     */
    @Query("DELETE FROM offline WHERE downloadId = :downloadId")
    suspend fun deleteByDownloadId(downloadId: Long)


}
