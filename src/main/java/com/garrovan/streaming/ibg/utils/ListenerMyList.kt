/*
 * Declares the callbacks a two-level list raises: parent and child clicks, radio toggles, child
 * removal, "more" taps and a download retry; children are addressed by parent position plus child
 * position.
 */
package com.garrovan.streaming.ibg.utils

interface ListenerMyList {
    fun onParentItemClicked(selectedPosition: Int)
    fun onParentRadioCheckedChanged(
        checked: Boolean,
        selectedPosition: Int
    )
    fun onChildItemClicked(parentPosition: Int, childSelectedPosition: Int)
    fun onChildRadioCheckedChanged(
        checked: Boolean,
        parentPosition: Int,
        childSelectedPosition: Int,
        isAllRatioInnerChecked: Boolean
    )
    /**
     * Only the parent position is passed, so the implementer must find the removed child another
     * way.
     */
    fun onChildItemRemoved(parentPosition: Int)
    fun onRetryDownload()
    fun onChildMoreClicked(parentPosition: Int, childSelectedPosition: Int)

}
