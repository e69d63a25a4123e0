/*
 * Sorts home rows Trending first, then Latest, then every other title including null; rows of
 * equal rank compare equal.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.HomeOuterList

class HomeFragmentTitleRankComparator : Comparator<HomeOuterList> {
    override fun compare(o1: HomeOuterList, o2: HomeOuterList): Int {
        fun rank(title: String?) = when (title) {
            "Trending" -> 0
            "Latest" -> 1
            else -> 2
        }
        return compareValues(rank(o1.title), rank(o2.title))
    }
}
