/*
 * Declares a single callback that reports whether a player event completed.
 */
package com.calletro.player_protocol.api

interface PlayerEventCompletionListener {

    fun onFinish(completed: Boolean)
}
