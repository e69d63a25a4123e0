package com.garrovan.streaming.ibg.models

/**
 * Equality includes id, so entries sharing mediaId but not id are unequal.
 */
data class MyListEntity(
    val id: Long = 0,
    val mediaId: String
)
