package com.calletro.downloader

/**
 * A download's ExoPlayer state (Download.STATE_*), its progress from 0 to 1 (-1 when unknown),
 * and why it stopped or failed.
 */
data class DownloadState(
    val state: Int,
    val progress: Float? = null,
    val stopReason: Int? = null,
    val error: Exception? = null,
)
