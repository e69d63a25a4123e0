/*
 * Looks up the offline row for the current playlist item, returning null without querying when
 * mediaid is null.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.OfflineEntity

internal suspend fun UniversalContextActionsFragment.findOfflineEntity(): OfflineEntity? {
    return if (UniversalContextActionsFragment.playlist.mediaid == null) null else revoltDB1.getRevoltDAO().getOfflineDownloadEntryById(UniversalContextActionsFragment.playlist.mediaid ?: "")
}
