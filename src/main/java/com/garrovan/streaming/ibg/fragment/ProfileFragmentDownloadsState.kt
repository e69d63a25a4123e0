/*
 * Hides the progress bar, then shows the empty-state message only when the downloads tab is
 * selected and nothing is downloaded, and otherwise builds the downloads adapter.
 */
package com.garrovan.streaming.ibg.fragment

import android.view.View
import com.melrebex.revolt.R

fun ProfileFragment.showDownloadsState() {
    viewmodel.updateProgressBar(false)
    if (parentDownloadList.isEmpty() && isDownloadSelected) {
        binding.emptyState.visibility = View.VISIBLE
        binding.findContentBtn.visibility = View.VISIBLE
        binding.editImageView.visibility = View.GONE
        binding.downloadRecyclerView.visibility = View.GONE
        setEmptyStateMessage(R.string.you_have_no_download, R.string.download_your_favorite_videos)
    } else {
        setMyDownloadsAdapter()
    }
}
