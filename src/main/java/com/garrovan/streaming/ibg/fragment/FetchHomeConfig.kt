/*
 * Suspends while the repository loads the home config for a fixed file name; the result can be
 * null.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse

suspend fun HomeFragment.fetchHomeConfig(fragment: HomeFragment): JWConfigResponse? {
    return fragment.mainRepository.getHomeConfig("zxuoxd82.json")
}
