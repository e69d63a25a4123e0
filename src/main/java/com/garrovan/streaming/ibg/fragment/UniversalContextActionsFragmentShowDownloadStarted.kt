package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.utils.ToastUtil
import com.melrebex.revolt.R

/**
 * Tells the user the download has been queued, while the sheet is still attached.
 */
internal fun showDownloadStarted(fragment: UniversalContextActionsFragment) {
    if (fragment.isAdded) {
        ToastUtil.show(fragment.requireActivity(), fragment.getString(R.string.downloading))
    }
}
