package com.garrovan.streaming.ibg.utils

import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse

/**
 * Interface definition for a listener that handles interactions with
 * "My List" shortcuts and "More" options for JWPlaylist items.
 */
interface ListenerHome {

    /**
     * Called when the "More" option is clicked for an item.
     * @param data The JWPlaylistResponse data associated with the item.
     * @param currentPosition The current position of the item in the list.
     */
    fun onMoreClick(data: JWPlaylistResponse, currentPosition: Int)

    /**
     * Called when a shortcut to "My List" is clicked.
     * @param data The JWPlaylistResponse data associated with the item.
     * @param currentPosition The current position of the item in the list.
     */
    fun onMyListShortcutClick(data: JWPlaylistResponse, currentPosition: Int)
}
