/*
 * Moves the pager to the fragment's currentIndex, using ViewPager2's default smooth scroll.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.viewpager2.widget.ViewPager2

suspend fun HomeFragment.scrollToCurrentIndex(viewPager: ViewPager2, fragment: HomeFragment) {
    viewPager.setCurrentItem(fragment.currentIndex)
}
