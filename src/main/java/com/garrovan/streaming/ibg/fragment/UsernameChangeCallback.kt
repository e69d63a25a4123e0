/*
 * Listener contract with a single no-argument hook that implementers run when notified.
 */
package com.garrovan.streaming.ibg.fragment

interface UsernameChangeCallback {
    fun onUsernameChanged()
}
