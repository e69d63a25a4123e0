/*
 * Fetches fresh media for a My List item from the repository and opens the individual video player
 * with it. The tapped item sits inside the given parent playlist. Analytics is sent only when the
 * fetch returns an item.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.RxBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.playMyListItem(
    fragment: ProfileFragment,
    selectedItem: Playlist,
    parentListForPlayer: JWPlaylistResponse,
) {
    val updatedPlaylistResponse =
        async {
            selectedItem.mediaid?.let { mediaId ->
                fragment.mainRepository.getJWMediaItem(mediaId)
            }
        }
    // Uses only the first item. The result is null when the item has no media id or the response
    // has no body or playlist, or the playlist is empty.
    val clickedPlaylistItem = updatedPlaylistResponse.await()?.body()?.playlist?.firstOrNull()
    val rxEvent =
        IndividualVideoPlayerRxEvent(
            parentPlaylist = parentListForPlayer.playlist,
            currentVideoPlaylistItem = clickedPlaylistItem,
        )
    // The player events below are still sent when no item came back, with a null current item.
    clickedPlaylistItem?.let {
        RevoltAnalyticsManager.sendListVideoTapAnalyticsData(
            fragment.requireContext(),
            screenName = "Profile Screen",
            selectedPlaylist = it,
            tabName = "My List Tab",
        )
    }
    // The event data goes out before the event that opens the player activity.
    RxBus.sendDataForIndividualVideo(rxEvent)
    RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
}
