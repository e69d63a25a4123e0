/*
 * Orders home rows by whether their title is Trending or Latest; since false sorts before true,
 * those rows come after all others.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.HomeOuterList

class HomeFragmentPinnedFirstComparator : Comparator<HomeOuterList> {
    override fun compare(o1: HomeOuterList, o2: HomeOuterList): Int {
        return compareValues(
            o1.title == "Trending" || o1.title == "Latest",
            o2.title == "Trending" || o2.title == "Latest"
        )
    }
}
