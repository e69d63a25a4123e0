/*
 * Exercises the DAO on the database that DatabaseModule builds, with a fresh instance for each
 * test that is closed afterwards. The offline-downloads table keeps one row per media ID and is
 * looked up by media ID, series title, download ID and insertion order. Downloads, media data and
 * deletes are checked against the same DAO.
 */
package com.garrovan.streaming.ibg.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrovan.streaming.ibg.di.DatabaseModule
import com.garrovan.streaming.ibg.models.DownloadsEntity
import com.garrovan.streaming.ibg.models.MediaDataEntity
import com.garrovan.streaming.ibg.models.OfflineEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.garrovan.streaming.ibg.AppTestRunner

@RunWith(AppTestRunner::class)
class RevoltDAOTest {
    /**
     * Built through the same module the app uses, so the table definitions are the app's own.
     */
    private val db = DatabaseModule().provideRevoltDB(ApplicationProvider.getApplicationContext<Context>())
    private val dao = db.getRevoltDAO()

    @After
    fun close() = db.close()

    @Test
    fun offlineRowsAreOnePerMediaIdAndFoundByEachKey() = runBlocking {
        dao.addToOfflineDownloads(OfflineEntity(mediaId = "m1", seriesTitle = "Show", downloadId = 11, progressState = "DownloadStarted"))
        dao.addToOfflineDownloads(OfflineEntity(mediaId = "m2", seriesTitle = "Other", downloadId = 12))
        // A second row for m1 replaces the first, and the list order becomes m2 then m1, so the
        // replaced row now counts as the most recently entered.
        dao.addToOfflineDownloads(OfflineEntity(mediaId = "m1", seriesTitle = "Show", downloadId = 13))
        assertEquals(listOf("m2", "m1"), dao.getAllOfflineEntities().map { it.mediaId })
        assertEquals("m1", dao.getLastEnteredItem()?.mediaId)
        assertEquals("m1", dao.getOfflineDownloadEntryBySeriesTitle("Show")?.mediaId)

        // Changes m2's state and its download ID, so lookups by the old ID 12 no longer match it.
        dao.updateProgressAndDownloadId("m2", "DownloadComplete", 22)
        assertEquals("DownloadComplete", dao.getOfflineDownloadEntryByDownloadId(22)?.progressState)
        // Sorted before comparing because the query's order isn't asserted; 13 is m1's replacing
        // ID and 22 is m2's new one.
        assertEquals(listOf<Long?>(13, 22), dao.getDownloadIdsByMediaIds(listOf("m1", "m2")).sortedBy { it })

        // m2 is removed by download ID and m1 by media ID, which together empty the table.
        dao.deleteByDownloadId(22)
        dao.deleteOfflineDownloadById("m1")
        assertNull(dao.getOfflineDownloadEntryById("m1"))
        assertTrue(dao.getAllOfflineEntities().isEmpty())
    }

    @Test
    fun downloadsAndMediaDataAreStoredAndDeleted() = runBlocking {
        dao.addToMyDownloads(DownloadsEntity(mediaId = "a"))
        dao.addToMyDownloads(DownloadsEntity(mediaId = "b"))
        assertTrue(dao.isMediaIdExistsInDownloads("a"))
        dao.deleteDownloadsMediaIds(listOf("a"))
        assertFalse(dao.isMediaIdExistsInDownloads("a"))
        assertEquals(listOf("b"), dao.getAllDownloads().map { it.mediaId })

        dao.addToMediaData(MediaDataEntity(mediaId = "b", seriesTitle = "Show", title = "Ep 1", pubdate = 1700000000,
            description = "d", rating = "TV-14", seriesRating = null, episodeTrt = "22m", duration = 1320, seasonsCount = 2))
        assertEquals("Ep 1", dao.getMediaDataById("b").single().title)
        dao.deleteAllDownloads()
        assertTrue(dao.getAllDownloads().isEmpty())
        // MyList is a separate table; clearing downloads leaves it untouched, and "b" was never
        // added to it.
        assertFalse(dao.isMediaIdExistsInMyList("b"))
    }
}
