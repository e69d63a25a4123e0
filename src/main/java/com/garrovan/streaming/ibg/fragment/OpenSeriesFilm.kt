/*
 * Reads the series ID of the home row at position, fetches that media item, then on the UI thread
 * sends header-tap analytics, stores the item in the view model and posts the series-film
 * navigation event.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.RxBus

suspend fun HomeFragment.openSeriesFilm(fragment: HomeFragment, position: Int) {
    val seriesID = fragment.viewmodel.homeFinalListData[position].JWPlaylistResponse?.seriesID
    // A null series ID skips the request, so item stays null but the screen still opens.
    val resp = seriesID?.let { fragment.mainRepository.getJWMediaItem(it) }
    // Only the first playlist entry is used; an empty playlist leaves item null.
    val item = resp?.body()?.playlist?.firstOrNull()
    fragment.requireActivity().runOnUiThread {
        // On a null item, toString() sends the text "null" as the title.
        RevoltAnalyticsManager.sendCarouselHeaderTapAnalyticsData(fragment.requireContext(), item?.title.toString(), "Home Screen")
        fragment.viewmodel.setCurrentSeriesFilmItem(item)
        RxBus.sendEvent(ClassNameHelper.SeriesFilmFragment)
    }
}
