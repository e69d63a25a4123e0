/*
 * Pairs a portrait with its error list, using Gson keys "portrait" and "errors"; reflection-based
 * Gson can still leave these non-null properties null.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Portrait (
    @SerializedName("portrait") val portrait: PortraitClass,
    @SerializedName("errors") val errors: List<Errors>
): Serializable
