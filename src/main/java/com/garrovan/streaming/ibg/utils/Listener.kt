package com.garrovan.streaming.ibg.utils

/**
 * Interface definition for a listener that handles interactions with items,
 * such as clicks and more options.
 */
interface Listener {

    /**
     * Called when an item is clicked.
     * @param position The position of the item in the list.
     */
    fun onClick(position: Int)

    /**
     * Called when the "More" option is clicked for an item.
     * @param position The position of the item in the list.
     */
    fun onMoreClicked(position: Int)
}
