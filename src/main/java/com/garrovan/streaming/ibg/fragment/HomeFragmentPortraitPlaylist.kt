/*
 * Reads the item from the view model's home list by row and column, fetches its media record by
 * id, and hands the result to the UI thread.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.RxBus

// Loads the tapped portrait item's media and opens the series/film screen with its first playlist entry.
suspend fun HomeFragment.loadPortraitPlaylist(outerListPosition: Int, currentPosition: Int) {
    val jwPlaylistResponce =
        viewmodel.homeFinalListData[outerListPosition].JWPlaylistResponse
    val playlistItem = jwPlaylistResponce?.playlist?.get(currentPosition)
    val mediaid = playlistItem?.mediaid
    // With no media id nothing is fetched, and null reaches the view model.
    val responce = if (null != mediaid) {
        mainRepository.getJWMediaItem(mediaid)
    } else {
        null
    }

    val firstPlaylist = responce?.body()?.playlist?.firstOrNull()
    // The item is set before the event is sent, so it is already in place when the event goes out.
    requireActivity().runOnUiThread {
        viewmodel.setCurrentSeriesFilmItem(firstPlaylist)

        RxBus.sendEvent(ClassNameHelper.SeriesFilmFragment)
    }
}
