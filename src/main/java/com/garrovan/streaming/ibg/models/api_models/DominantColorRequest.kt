/*
 * Sends a list of image URLs under the JSON key "imageUrl".
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DominantColorRequest(
    @SerializedName("imageUrl")
    val imageURL: List<String>,
) : Serializable
