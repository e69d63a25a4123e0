package com.garrovan.streaming.ibg.interfaces

/**
 * Lets callers show and hide a progress bar that the implementer owns.
 */
interface ProgressCallback {
    /**
     * [showProgressBar] and [hideProgressBar] show and hide the progress bar.
     */
    fun showProgressBar()
    fun hideProgressBar()
}
