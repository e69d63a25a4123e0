/*
 * Switches the download button between its download and downloaded look based on a progress
 * percentage.
 */
package com.garrovan.streaming.ibg.fragment

import com.melrebex.revolt.R

internal fun UniversalContextActionsFragment.updateDownloadButton(progress: Int) {
    // Only exactly 100 counts as downloaded, so 99 shows the download state. The button stays
    // clickable in both states.
    if (progress != 100) {
        binding.downloadIv.setImageResource(R.drawable.download_icon)
        binding.downloadTV.text = getString(R.string.download)
        binding.addDownloads.isClickable = true
    }
    else {
        binding.downloadIv.setImageResource(R.drawable.icon_downloaded_bin)
        binding.downloadTV.text = getString(R.string.downloaded)
        binding.addDownloads.isClickable = true
    }
}
