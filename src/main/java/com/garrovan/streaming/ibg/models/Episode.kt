/*
 * Pairs an episode's image, held as an Int, with its description text.
 */
package com.garrovan.streaming.ibg.models

data class Episode(
    val episodeImage: Int,
    val episodeDescription: String
)
