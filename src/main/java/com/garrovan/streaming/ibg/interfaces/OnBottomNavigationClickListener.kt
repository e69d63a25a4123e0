package com.garrovan.streaming.ibg.interfaces

/**
 * Implemented by screens that scroll back to the top when a nav item is tapped.
 */
interface OnBottomNavigationClickListener {
    /**
     * Defines the behaviour that we want to use when someone taps a nav item from the bottom navigation
     */
    fun scrollToTopOnNavItemClick()
}
