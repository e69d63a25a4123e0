/*
 * Wraps a playlist list that may be null, so callers must handle null apart from empty.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyResult (
    val playlist: List<Playlist>?
)
