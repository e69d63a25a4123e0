/*
 * Genre list response carrying a status and a message.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and
 * absent keys stay null.
 */
class GenreResponse(

	@field:SerializedName("data")
	val data: List<GenreDataItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
