package com.garrovan.streaming.ibg.interfaces

/**
 * Implemented by whoever must react once the current bottom sheet has closed.
 */
interface BottomSheetDismissListener {

    /**
     * Called when the current bottom sheet has been dismissed.
     */
    fun onBottomSheetDismissed()

}
