/*
 * Event carrying two flags; isPortraitItem is false when callers omit it.
 */
package com.garrovan.streaming.ibg.models

class NoConnectionRxEvent(
    val isFromUser: Boolean,
    val isPortraitItem: Boolean = false
)
