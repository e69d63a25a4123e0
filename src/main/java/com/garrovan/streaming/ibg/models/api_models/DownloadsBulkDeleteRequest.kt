/*
 * Gson request body that lists the media ids to delete in one call.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class DownloadsBulkDeleteRequest(
    @SerializedName("mediaId")
    val mediaId: List<String>
)
