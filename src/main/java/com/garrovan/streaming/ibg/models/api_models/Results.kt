/*
 * Holds an image URL and its dominant color, which Gson reads from the JSON keys imageUrl and
 * dominantColor.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Results(
    @SerializedName("imageUrl")
    val imageURL: String,
    @SerializedName("dominantColor")
    val dominantColor: String
): Serializable
