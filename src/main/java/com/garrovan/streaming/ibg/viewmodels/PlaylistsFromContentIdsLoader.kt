/*
 * Fetches a home list for every playlist entry in the config at the same time, within the caller's
 * scope, and keeps only the fetches that return a list.
 */
package com.garrovan.streaming.ibg.viewmodels

import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.api_models.Content
import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class PlaylistsFromContentIdsLoader(
    private val jwConfigResponse: JWConfigResponse,
    private val model: MainViewModel,
) {
    suspend fun load(scope: CoroutineScope): ArrayList<HomeOuterList> {
        val name = arrayListOf<HomeOuterList>()
        val playlistsFromContentIds = mutableListOf<Deferred<HomeOuterList?>>()

        // Entries of other types, or entries without a content id, start no request.
        jwConfigResponse.content
            .filter { it.type == "playlist" && it.contentId != null }
            .forEach {
                playlistsFromContentIds.add(scope.async {
                    model.fetchPlaylistHomeList(it)
                })
            }

        // awaitAll keeps results in config order, and null results are dropped here.
        name.addAll(playlistsFromContentIds.awaitAll().filterNotNull())
        return name
    }
}
