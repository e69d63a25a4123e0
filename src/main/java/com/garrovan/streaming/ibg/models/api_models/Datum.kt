/*
 * Wraps a single nullable Data record under the JSON key "data".
 */
package com.garrovan.streaming.ibg.models.api_models

import java.io.Serializable

data class Datum(
    val data: Data? = null
) : Serializable
