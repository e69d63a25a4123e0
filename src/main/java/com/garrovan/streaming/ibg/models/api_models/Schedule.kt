/*
 * Describes one scheduled program: its times, genres, ratings, titles, descriptions, season and
 * episode numbers, and series and program images. The class is Serializable so it can be passed
 * whole. isInRemainder is its only mutable field and defaults to false.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.garrovan.streaming.ibg.utils.HelperFunctions
import java.io.Serializable

data class Schedule(
    val startTime: String,
    val endTime: String,
    val duration: Long?,
    val programType: String,
    val genres: List<String>,
    val ratings: List<Rating>,
    val title: String,
    val episodeTitle: String,
    val titleLang: String,
    val descriptionLang: String,
    val shortDescription: String,
    val longDescription: String,
    val seriesDescription: String?,
    val seasonNumber: Long,
    val episodeNumber: Long,
    val contentId: String,
    val seriesId: String,
    val seriesImages: List<SeriesImage>?,
    val programImages: List<ProgramImage>?,
    var isInRemainder: Boolean = false
): Serializable{

    fun getDurationConvertedForAnalytics(): String?{

        // A null duration returns null without calling the helper; otherwise the Long is narrowed
        // with toInt before being bucketed for analytics.
        return this.duration?.let{
            HelperFunctions.convertVideoBucketLength(it.toInt())

        }
    }

}
