/*
 * Shows the progress bar and calls the profile fragment's init(), for use as a no-argument
 * callback.
 */
package com.garrovan.streaming.ibg.fragment

internal class RefreshAfterSwipe(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewmodel.updateProgressBar(true)
        fragment.init()
    }
}
