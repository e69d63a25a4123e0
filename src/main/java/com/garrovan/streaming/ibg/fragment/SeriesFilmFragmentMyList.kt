package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.AddToMyListRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteResponse
import com.garrovan.streaming.ibg.models.api_models.CheckMyListRequest
import com.garrovan.streaming.ibg.models.api_models.MyListResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Adds the series to this device's My List, keyed by the item's mediaid and the series title, as
 * the context actions sheet does.
 */
internal suspend fun addMyListResponse(
    fragment: SeriesFilmFragment,
    mediaId: String,
    seriesTitle: String,
): Response<MyListResponse> {
    return fragment.mainRepository.addToMyListV3(
        fragment.requireActivity(),
        AddToMyListRequest(fragment.storedDeviceID, mediaId, "mylist", false, seriesTitle),
        fragment.sharedPreferencesManager.getSignUpData()?.data?.token.toString()
    )
}

/**
 * Removes the series from this device's My List; removal is keyed by the series title alone.
 */
internal suspend fun deleteMyListResponse(
    fragment: SeriesFilmFragment,
    seriesTitle: String,
): Response<BulkDeleteResponse> {
    return fragment.mainRepository.bulkDeleteLocalAppDataV3(
        BulkDeleteRequest(fragment.storedDeviceID, listOf(seriesTitle), "mylist"),
        fragment.sharedPreferencesManager.getSignUpData()?.data?.token.toString()
    )
}

/**
 * Shows whether the series of the listed items is in My List: the guest look without a token,
 * otherwise the saved look when the server's list holds the first item's series title. The
 * progress bar is cleared either way.
 */
internal suspend fun checkMyListStatus(fragment: SeriesFilmFragment, playlistItem: ArrayList<Playlist>) {
    if (!fragment.authHelper.isTokenPresent()) {
        withContext(Dispatchers.Main) { fragment.bulkListUIHandlerForGuest() }
    } else {
        val seriesTitle = playlistItem.firstOrNull()?.seriesTitle
        val response = fragment.mainRepository.getAllInMyListV3(
            fragment.requireActivity(),
            CheckMyListRequest(fragment.storedDeviceID, "mylist"),
            fragment.sharedPreferencesManager.getSignUpData()?.data?.token.toString()
        )
        val isInMyList = seriesTitle != null && response.body()?.result?.any { it == seriesTitle } == true
        withContext(Dispatchers.Main) { fragment.bulkListUIHandler(isInMyList) }
    }
    fragment.viewmodel.updateProgressBar(false)
}
