/*
 * Resumes the carousel by calling holdTime(false) and setting continueScroll.
 */
package com.garrovan.streaming.ibg.fragment

class CarouselResumeAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.holdTime(false)
        fragment.continueScroll = true
    }
}
