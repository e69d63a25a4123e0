/*
 * Pauses the carousel by calling holdTime(true) and clearing continueScroll.
 */
package com.garrovan.streaming.ibg.fragment

class CarouselPauseAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.holdTime(true)
        fragment.continueScroll = false
    }
}
