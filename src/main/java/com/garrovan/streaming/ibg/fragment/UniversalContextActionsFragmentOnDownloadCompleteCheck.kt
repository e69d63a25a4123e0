/*
 * Refreshes the download button when a download id matches the current item's offline row, using
 * that download's progress.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import com.garrovan.streaming.ibg.utils.HelperFunctions
import kotlinx.coroutines.withContext

internal suspend fun UniversalContextActionsFragment.checkDownloadComplete(context: Context, id: Long) {
    val offlneDBObject = UniversalContextActionsFragment.playlist.mediaid?.let {
        revoltDB1.getRevoltDAO().getOfflineDownloadEntryById(it)
    }
    offlneDBObject?.let {
        // Ids of other downloads are ignored, so events for other items leave this button
        // unchanged.
        if (it.downloadId == id) {
            val max = HelperFunctions.getDownloadProgress(context, it.downloadId)

            // The button is a view, so it is updated on the main dispatcher.
            withContext(mainDispatcher) {
                updateDownloadButton(max)
            }
        }
    }
}
