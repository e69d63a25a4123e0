/*
 * One image variant in MyListPlaylist.images, giving its source, width and type.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListImage (

    val src : String,
    val width : Long,
    val type : String
)
