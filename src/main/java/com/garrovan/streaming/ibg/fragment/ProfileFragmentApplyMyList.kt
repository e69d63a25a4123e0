/*
 * Hides the progress bar, replaces the fragment's My List contents with newList, then refreshes
 * the UI.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.Playlist

fun ProfileFragment.applyMyList(newList: ArrayList<Playlist>) {
    viewmodel.updateProgressBar(false)
    parentMyList.clear()
    parentMyList.addAll(newList)
    updateUIBasedOnParentMyList()
}
