/*
 * Request body for a bulk delete; Gson writes mediaId under the JSON key media_id.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class MyListBulkDeleteRequest (

    @SerializedName("media_id") val mediaId : List<String>
)
