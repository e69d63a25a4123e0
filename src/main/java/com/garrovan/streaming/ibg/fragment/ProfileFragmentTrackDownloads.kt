/*
 * Tracks every offline entry not yet marked complete with its own background polling thread. Each
 * thread pushes percent progress into the downloads adapter on the UI thread and writes final
 * states back to the database. The threads read the fragment's parentDownloadList and
 * myDownloadListAdapter, which the UI thread also uses. Entities are read once here, so entries
 * added later are tracked only when this runs again.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import com.garrovan.streaming.ibg.utils.DownloadHelper

/**
 * Starts one polling thread per unfinished entry; each queries DownloadManager once a second until
 * the download succeeds, pauses, fails or is no longer listed.
 */
fun ProfileFragment.trackDownloadProgress() {
    val downloadManager =
        requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val list = revoltDB1.getRevoltDAO().getAllOfflineEntities()

    list.forEach { offlineEntity ->
        val query = DownloadManager.Query().setFilterById(offlineEntity.downloadId)
        val downloadId = offlineEntity.downloadId
        val mediaId = offlineEntity.mediaId

        // Any entry not marked DownloadComplete gets a polling thread, including entries marked
        // DownloadFailed.
        if (offlineEntity.progressState != DownloadHelper.DownloadComplete.toString()) {

            Thread {
                var isDownloading = true
                while (isDownloading) {
                    val cursor: Cursor = downloadManager.query(query)
                    // On an empty cursor moveToFirst returns false, so the row is read only after
                    // the count check below.
                    cursor.moveToFirst()

                    if (cursor.count > 0) {
                        val bytesSoFar =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalBytes =
                            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                        // This finds the group whose arrSeriesList holds this mediaId (-1 if
                        // none), then the item's position inside that group; movieIndex is null
                        // when no group matched.
                        val downlaodListSafeIndex =
                            parentDownloadList.indexOfFirst { it.arrSeriesList?.any { it.mediaid == mediaId } == true }
                        val movieIndex =
                            parentDownloadList.getOrNull(downlaodListSafeIndex)?.arrSeriesList?.indexOfFirst {
                                it.mediaid == mediaId
                            }

                        // The sizes are longs (a film passes 2 GB), and so is the product before
                        // the divide. For example, 512 of 2048 bytes gives 25.
                        val progress = (bytesSoFar * 100L / totalBytes).toInt()

                        // Progress is posted only when a group matched, the fragment still has an
                        // activity and the adapter exists with at least one item.
                        if (downlaodListSafeIndex >= 0) activity?.runOnUiThread {
                            if (myDownloadListAdapter != null && myDownloadListAdapter!!.itemCount > 0) {
                                myDownloadListAdapter?.updateProgress(
                                    progress,
                                    downlaodListSafeIndex,
                                    movieIndex
                                )
                            }
                        }

                        // Success ends polling and marks the row complete, so later calls start no
                        // thread for it.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            isDownloading = false
                            revoltDB1.getRevoltDAO().updateProgressState(mediaId,DownloadHelper.DownloadComplete.toString())
                        }

                        // A paused download is treated as failed and removed.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED) {
                            revoltDB1.getRevoltDAO().updateProgressState(mediaId,DownloadHelper.DownloadFailed.toString())
                            downloadManager.remove(downloadId)
                            isDownloading = false
                        }

                        // A failed download ends polling but keeps both its stored state and its
                        // DownloadManager entry.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                            isDownloading = false
                        }
                    } else {
                        // No row means DownloadManager no longer lists this id, so the thread
                        // stops.
                        isDownloading = false
                    }
                    // The cursor is closed on every pass, and the one-second sleep also runs on
                    // the last pass before the loop exits.
                    cursor.close()
                    Thread.sleep(1000)
                }
            }.start()
        }
    }
}
