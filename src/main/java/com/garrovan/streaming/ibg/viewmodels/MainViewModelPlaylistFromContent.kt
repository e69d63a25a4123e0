/*
 * Fetches the playlist for a content item and wraps it, with the content's title, in a
 * HomeOuterList. Returns null when the call fails or the playlist is empty or null.
 */
package com.garrovan.streaming.ibg.viewmodels

import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.api_models.Content

import retrofit2.await

suspend fun MainViewModel.fetchPlaylistHomeList(content: Content): HomeOuterList? {
    // A null contentId throws here, outside both try blocks, so the exception reaches the caller.
    val playlistCall = mainRepository.getPlaylistFromRx(content.contentId!!)
    val response = try {
        playlistCall.await()
    } catch (e: Exception) {
        return null
    }
    return try {
        // A null playlist throws at the !!, and the catch below turns that into null.
        if (response.playlist!!.isNotEmpty()) {
            val homeOuterList = HomeOuterList()
            homeOuterList.title = content.title
            homeOuterList.JWPlaylistResponse = response
            homeOuterList
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
