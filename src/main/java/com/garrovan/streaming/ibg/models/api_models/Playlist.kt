package com.garrovan.streaming.ibg.models.api_models

import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a video CDN playlist: a video, or a series when it comes from the series data. The
 * names match the JSON keys; the flags at the end are the app's own and never come from the JSON.
 * Serializable because it travels in Intent extras.
 */
data class Playlist(
    var title: String? = null,
    var mediaid: String? = null,
    var image: String? = null,
    var description: String? = null,
    var duration: Long? = null,
    var pubdate: Long? = null,
    var tags: String? = null,
    var sources: List<Source>? = null,
    var seriesTitle: String? = null,
    var seriesID: String? = null,
    var seriesPremiere: String? = null,
    var rating: String? = null,
    var seriesRating: String? = null,
    var episodeTrt: String? = null,
    var seasonNumber: String? = null,
    var episodeNumber: String? = null,
    var requiresAuthentication: Boolean? = null,
    var appLogoHex: String? = null,
    @SerializedName("AppSeriesDetailHex1")
    var appSeriesDetailHex1: String? = null,
    @SerializedName("AppSeriesDetailHex2")
    var appSeriesDetailHex2: String? = null,
    var appBottomTabHex: String? = null,
    var seriesMediaId: String? = null,
    var arrSeriesList: ArrayList<Playlist>? = null,
    var seasonCount: Int? = null,
    var isInMyList: Boolean = false,
    var isDownloaded: Boolean = false,
    var isChecked: Boolean = false,
    var inEditMode: Boolean = false,
    var progress: Int? = null,
    var imageDownloadId: Long? = null,
    var videoDownloadId: Long? = null,
    var seriesImageDownloadId: Long? = null
) : Serializable {

    /** isInMyList under the name the context sheet's render and the series page write. */
    var inMyList: Boolean
        get() = isInMyList
        @JvmName("setInMyListFlag") set(value) {
            isInMyList = value
        }

    /** The duration's analytics bucket, null when duration is null, as Schedule gives it. */
    val durationConvertedForAnalytics: String?
        get() = duration?.let { HelperFunctions.convertVideoBucketLength(it.toInt()) }
}
