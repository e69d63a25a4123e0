package com.garrovan.streaming.ibg.models

/**
 * Both fields are required and non-null; neither has a default.
 */
data class GenderEntity(
    val _id: String, // represents unique id of each gender
    val name: String // represents name of each gender
)
