/*
 * Fetches the device's "mylist" entries from the repository, returning null when the response has
 * no body.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.CheckMyListRequest

internal suspend fun UniversalContextActionsFragment.fetchMyListResult(): List<String>? {
    return mainRepository.getAllInMyListV3(
        requireActivity(),
        CheckMyListRequest(
            storedDeviceID,
            "mylist"
        ),
        sharedPreferencesManager.getSignUpData()?.data?.token.toString()
    ).body()?.result
}
