/*
 * Maps one playlist entry, renaming the underscored JSON keys to plain Kotlin properties.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class AppDataPlaylist (
    @SerializedName("_id")         val id: String,
    @SerializedName("playlist_id") val playlistId: String,
    @SerializedName("__v")         val v: Long
)
