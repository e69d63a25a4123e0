/*
 * Told, by download key, when a download's state changes or it is removed.
 */
package com.calletro.downloader

interface IDownloadListener {
    fun notifyChanged(key: String, state: DownloadState)

    fun notifyRemoved(key: String, state: DownloadState)
}
