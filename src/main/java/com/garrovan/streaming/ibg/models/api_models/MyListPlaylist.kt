/*
 * Media item nested in each MyListResult, pairing descriptive metadata with lists of MyListImage
 * variants, MyListSource entries and MyListTrack entries.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListPlaylist (

    val title : String,
    val mediaid : String,
    val link : String,
    val image : String,
    val images : List<MyListImage>,
    val duration : Long,
    val pubdate : Long,
    val description : String,
    val tags : String,
    val sources : List<MyListSource>,
    val tracks : List<MyListTrack>,
    val free : String
)
