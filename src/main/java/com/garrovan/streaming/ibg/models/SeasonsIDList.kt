package com.garrovan.streaming.ibg.models

/**
 * All fields are mutable; changing one alters hashCode inside hashed collections.
 */
data class SeasonsIDList (
    var keyName: String? = null,

    var playlistIdValue: String? = null,

    /**
     * will store the formatted season name
     */
    var formattedName: String? = null,

    /**
     * will store the series title
     */
    var seriesTitle: String? = null
)
