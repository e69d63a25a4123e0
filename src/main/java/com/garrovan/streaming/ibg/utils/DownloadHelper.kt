package com.garrovan.streaming.ibg.utils

/**
 * States of an offline download. They are stored in the offline table as their toString() text.
 */
enum class DownloadHelper {
    DownloadStarted,
    DownloadComplete,
    DownloadFailed,
}
