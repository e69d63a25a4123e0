/*
 * Mutable holder pairing nullable title with nullable playlist response.
 */
package com.garrovan.streaming.ibg.models

import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse

data class HomeOuterList(
    var title: String? = null,
    var JWPlaylistResponse: JWPlaylistResponse? = null
)
