package com.garrovan.streaming.ibg.utils

/**
 * Interface for handling click events on items associated with a Hero Banner category.
 * Implement this interface to define actions when an item or more options are clicked within a list.
 */
interface ListenerHome_v2 {

    /**
     * Callback for a click event on a specific item within the hero banner list.
     *
     * @param position The position of the item within the inner list.
     */
    fun onClick(position: Int)

    /**
     * Callback for a click event on a specific item within the outer and inner lists.
     *
     * @param outerListPosition The position of the item in the outer list.
     * @param currentPosition The position of the item within the inner list.
     */
    fun onPortraitItemClick(outerListPosition: Int, currentPosition: Int)

    /**
     * Callback for a click event on the "More" option within the outer and inner lists.
     *
     * @param outerListPosition The position of the item in the outer list.
     * @param currentPosition The position of the item within the inner list.
     */
    fun onMoreClick(outerListPosition: Int, currentPosition: Int)
}
