/*
 * Holds a Java-serializable status, message and Datum list, each with a default so that none has
 * to be given.
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class CountryCode(
    val status : Boolean?=null,
    val message : String?=null,
    val data: List<Datum> = emptyList(),
): Serializable
