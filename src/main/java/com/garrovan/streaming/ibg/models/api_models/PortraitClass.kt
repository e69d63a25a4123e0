/*
 * Holds a portrait image's id and URL, and maps the snake_case JSON keys image_id and image_url to
 * camelCase properties.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PortraitClass(
    @SerializedName("image_id") val imageID: String,

    @SerializedName("image_url") val imageURL: String
): Serializable
