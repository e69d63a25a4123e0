/*
 * Suspends while the repository loads raw JSON for a fixed playlist key; the result can be null.
 */
package com.garrovan.streaming.ibg.fragment

import com.google.gson.JsonObject

suspend fun HomeFragment.fetchPlaylistJson(fragment: HomeFragment): JsonObject? {
    return fragment.mainRepository.getPlaylistJson("M9qM1nwb")
}
