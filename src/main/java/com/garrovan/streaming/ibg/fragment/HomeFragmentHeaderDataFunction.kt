/*
 * Wraps HomeFragment.setHeaderData as a four-argument function, passing the image view, pager, tab
 * layout and playlist response through unchanged, for callers that take a plain function.
 */
package com.garrovan.streaming.ibg.fragment

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse

class HomeFragmentHeaderDataFunction(private val instance: HomeFragment) :
    Function4<ImageView, ViewPager2, TabLayout, JWPlaylistResponse, Unit> {
    override fun invoke(p1: ImageView, p2: ViewPager2, p3: TabLayout, p4: JWPlaylistResponse) {
        instance.setHeaderData(p1, p2, p3, p4)
    }

}
