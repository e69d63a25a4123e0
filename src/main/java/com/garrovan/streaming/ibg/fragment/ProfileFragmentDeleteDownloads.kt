/*
 * For each id, removes the download from DownloadManager, then deletes the database row holding
 * that id.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.DownloadManager

suspend fun ProfileFragment.deleteDownloadedFiles(
    downloadIds: MutableList<Long>,
    downloadManager: DownloadManager
) {
    for (downloadId in downloadIds) {
        downloadManager.remove(downloadId)
        revoltDB1.getRevoltDAO().deleteByDownloadId(downloadId)
    }
}
