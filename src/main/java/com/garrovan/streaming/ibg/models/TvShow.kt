/*
 * Describes a show with text fields, an Int image and its episodes, plus a mutable isExpanded flag
 * that starts false.
 */
package com.garrovan.streaming.ibg.models

data class TvShow(
    val title: String,
    val tv: String,
    val min: String,
    val year: String,
    val episode: String,
    val image: Int,
    var isExpanded : Boolean = false,
    val episodeList: ArrayList<Episode>,
)
