/*
 * Genre with a name and image; Gson maps the JSON keys _id and __v onto id and v.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val image: String,
    @SerializedName("__v")
    val v: Long
)
