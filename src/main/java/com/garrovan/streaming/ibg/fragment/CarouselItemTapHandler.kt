/*
 * Handles a tap on the carousel item at a position, but only when the fragment's holdTime is under
 * 800, so a long press does not open anything. It sends tap analytics, then posts the playlist
 * with the tapped item over RxBus and opens the individual video screen when online, or the
 * no-connection screen when offline.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.NoConnectionRxEvent
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.RxBus

class CarouselItemTapHandler(private val fragment: HomeFragment, private val response: JWPlaylistResponse) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Only a short tap opens the video; a long press holds the carousel
        if (fragment.holdTime < 800) {
            // The playlist must be non-null and position must be within its bounds, otherwise this
            // throws.
            val item = response.playlist!![position]
            val event = IndividualVideoPlayerRxEvent(response.playlist, item)

            // Both values are nullable, so the extra "true" argument is sent only when
            // requiresAuthentication is explicitly true and the application flag is explicitly
            // false.
            if (response.playlist!![position].requiresAuthentication == true && RevoltApplication.isAdobePassSuccess == false) {
                RevoltAnalyticsManager.sendVideoTapAnalyticsData(fragment.requireContext(), "Home Marquee", "Home Screen", this.response.playlist!![position], "true")
            } else {
                RevoltAnalyticsManager.sendVideoTapAnalyticsData(fragment.requireContext(), "Home Marquee", "Home Screen", this.response.playlist!![position])
            }

            when {
                fragment.networkTracker.isOnline -> {
                    RxBus.sendDataForIndividualVideo(event)
                    RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
                }
                else -> {
                    RxBus.sendDataForNoConnection(NoConnectionRxEvent(true))
                    // The video event is posted offline too, after the no-connection event and
                    // before the screen switch.
                    RxBus.sendDataForIndividualVideo(event)
                    RxBus.sendEvent(ClassNameHelper.NoConnectionActivity)
                }
            }
        }
    }
}
