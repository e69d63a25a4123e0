package com.garrovan.streaming.ibg.models

/**
 * All three fields are required strings, including image; none may be null.
 */
data class GenreEntity(
    val _id: String, // represents unique id of each genre
    val name: String, // represents name of each genre
    val image: String // represents image of each genre
)
