/*
 * banner is typed Any?, so it may hold null or any JSON value.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Assets(
    val banner: Any?
)
