/*
 * Records the current playlist item as downloaded by inserting a my-downloads row and an offline
 * row. The offline row links the media id and series title to the fragment's three download ids,
 * marked as started at the current time.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.DownloadsEntity
import com.garrovan.streaming.ibg.models.OfflineEntity
import com.garrovan.streaming.ibg.utils.DownloadHelper

internal suspend fun UniversalContextActionsFragment.addToDownloadsAndOffline() {
    // A null mediaid throws here, before either insert runs.
    revoltDB1.getRevoltDAO().addToMyDownloads(DownloadsEntity(0L, UniversalContextActionsFragment.playlist.mediaid!!))
    revoltDB1.getRevoltDAO().addToOfflineDownloads(
        OfflineEntity(
            UniversalContextActionsFragment.playlist.mediaid!!,
            UniversalContextActionsFragment.playlist.seriesTitle,
            downloadId,
            mediaImageDownloadId,
            seriesImageDownloadId,
            DownloadHelper.DownloadStarted.toString(),
            System.currentTimeMillis()
        )
    )
}
