package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteResponse
import retrofit2.Response

/**
 * Sends the given media ids for this device under the "mylist" data source and returns the raw
 * response.
 */
suspend fun ProfileFragment.bulkDelete(mediaIdList: ArrayList<String>): Response<BulkDeleteResponse>? {
    val bulkDeleteRequest = BulkDeleteRequest(
        deviceId = storedDeviceID,
        mediaIdList = mediaIdList,
        dataSource = "mylist"
    )
    return mainRepository.bulkDeleteLocalAppDataV3(request = bulkDeleteRequest, accessToken = sharedPreferencesManager.getSignUpData()?.data?.token.toString() )
}
