/*
 * Stored list entry tying a user to a media item and its playlist.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class MyListResult (

    val userId : String,
    val mediaId : String,
    val playlist : MyListPlaylist,
    @SerializedName("_id") val id : String,
    val createdAt : String,
    val updatedAt : String,
    @SerializedName("__v") val v : Long
)
