package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import com.garrovan.streaming.ibg.RevoltApplication

/**
 * Function used to send an AppsFlyer event telling that the user has made a download.
 */
internal fun sendDownloadAnalyticsEvent() {
    val bundle = Bundle()
    bundle.putString("download", "download")
    // Throws when revoltApp is null; name, key and value are all download.
    RevoltApplication.revoltApp!!.setAnalyticsEvents("download", bundle)
}
