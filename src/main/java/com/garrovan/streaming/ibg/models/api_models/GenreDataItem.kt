/*
 * Genre item with a nullable image URL, id and title.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

class GenreDataItem(

	@field:SerializedName("imageUrl")
	val imageUrl: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("title")
	val title: String? = null
)
