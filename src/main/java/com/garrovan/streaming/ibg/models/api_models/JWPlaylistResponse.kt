/*
 * Models a playlist feed with title, paging links and entries; every property defaults to null.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps keys such as feed_instance_id and SeriesName; railType alone is var, so
 * callers can set it after parsing.
 */
data class JWPlaylistResponse(
    val title: String? = null,
    val description: String? = null,
    val kind: String? = null,
    val feedid: String? = null,
    val links: Links? = null,
    val playlist: List<Playlist>? = null,
    @SerializedName("feed_instance_id")
    val feedInstanceId: String? = null,
    @SerializedName("SeriesName")
    val seriesName: String? = null,
    @SerializedName("seriesID")
    val seriesID: String? = null,
    @SerializedName("railType")
    var railType: String? = null
)
