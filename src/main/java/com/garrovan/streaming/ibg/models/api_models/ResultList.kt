/*
 * Gson-parsed item id, taken from the JSON key _id, plus an already-in-my-list flag.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class ResultList(
    @SerializedName("_id")
    val id: String,
    val isAlreadyInMyList: Boolean
)
