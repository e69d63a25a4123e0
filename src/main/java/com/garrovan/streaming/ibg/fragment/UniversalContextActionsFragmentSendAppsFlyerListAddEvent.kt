package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import com.garrovan.streaming.ibg.RevoltApplication

/**
 * Function used to send an AppsFlyer event to mark the user adding a video to his list.
 */
internal fun sendListAddAnalyticsEvent() {
    val bundle = Bundle()
    bundle.putString("video_favorited", "video_favorited")
    // Throws if revoltApp is null; event name, key and value are all video_favorited.
    RevoltApplication.revoltApp!!.setAnalyticsEvents("video_favorited", bundle)
}
