/*
 * Delegates to the view model, which filters the raw home rows against a fixed key string and
 * returns the result.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.HomeOuterList

suspend fun HomeFragment.filterCarouselList(fragment: HomeFragment, rawList: ArrayList<HomeOuterList>): List<HomeOuterList> {
    return fragment.viewmodel.filterHomeOuterList(rawList, "W3JJa1iq")
}
