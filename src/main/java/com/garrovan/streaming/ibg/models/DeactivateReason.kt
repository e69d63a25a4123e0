package com.garrovan.streaming.ibg.models

/**
 * All three fields are required; the names _id and __v are used as they stand.
 */
data class DeactivateReason(
    val _id: String, // represent id of the particular deactivation reason
    val title: String, // represents title of the particular deactivation reason
    val __v: Int
)
