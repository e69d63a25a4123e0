package com.garrovan.streaming.ibg.interfaces

/**
 * Implemented by whoever reruns the work when the user asks to retry.
 */
interface RetryCallback {
    /**
     * [onRetry] is called when the user asks to retry.
     */
    fun onRetry()
}
