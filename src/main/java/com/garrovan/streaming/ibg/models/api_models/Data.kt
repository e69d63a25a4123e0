/*
 * Carries one record of dial, country and area codes plus names and flags, with snake_case JSON
 * keys mapped to camelCase properties by @SerializedName; every field defaults to null, so a key
 * that is absent stays null.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    val name: String? = null,
    @SerializedName("dial_code")
    val dialCode: String? = null,
    val code: String? = null,
    val flag: String? = null,
    @SerializedName("local_name")
    val localName: String? = null,
    @SerializedName("part_of")
    val partOf: List<String>? = null,
    val preferred: Boolean? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("area_codes")
    val areaCodes: List<String>? = null,
    val secondary: Boolean? = null
) : Serializable
