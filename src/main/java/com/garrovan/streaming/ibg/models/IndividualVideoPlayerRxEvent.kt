/*
 * Read-only payload for one video whose fields are all nullable except isDownload, which defaults
 * to false.
 */
package com.garrovan.streaming.ibg.models

import com.garrovan.streaming.ibg.models.api_models.Playlist

data class IndividualVideoPlayerRxEvent(
    val parentPlaylist: List<Playlist>? = null,
    val currentVideoPlaylistItem: Playlist? = null,
    val videoPath: String? = null,
    val isDownload: Boolean = false,
    val imagePath: String? = null,
    val mediaId: String? = null,
)
