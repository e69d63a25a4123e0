package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteResponse
import retrofit2.Response

/**
 * Sends the given ids (the series titles My List is keyed by) for this device under the "mylist"
 * action type and returns the raw response.
 */
suspend fun ProfileFragment.bulkDelete(mediaIdList: ArrayList<String>): Response<BulkDeleteResponse>? {
    val bulkDeleteRequest = BulkDeleteRequest(
        deviceID = storedDeviceID,
        seriesTitle = mediaIdList,
        actionType = "mylist"
    )
    return mainRepository.bulkDeleteLocalAppDataV3(deleteRequest = bulkDeleteRequest, accessToken = sharedPreferencesManager.getSignUpData()?.data?.token.toString() )
}
