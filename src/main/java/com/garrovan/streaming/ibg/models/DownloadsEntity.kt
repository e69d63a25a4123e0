package com.garrovan.streaming.ibg.models

/**
 * id defaults to 0, so an entity can be built from mediaId alone.
 */
data class DownloadsEntity(

    val id: Long = 0,
    val mediaId: String
)
