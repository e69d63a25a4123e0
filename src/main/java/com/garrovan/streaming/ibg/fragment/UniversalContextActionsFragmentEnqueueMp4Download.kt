/*
 * Starts an mp4 download through the system DownloadManager and keeps its id on the fragment.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

internal fun UniversalContextActionsFragment.enqueueMp4Download(context: Context, fileUrl: String, fileTitle: String, fileName: String) {
    // addToDownloadsAndOffline reads downloadId, so this must run first for the offline row to
    // hold this download's id.
    downloadId = enqueueMp4(context, fileUrl, fileTitle, fileName)
}

/** Enqueues the download as enqueueMp4Download describes and returns its DownloadManager id. */
internal fun enqueueMp4(context: Context, fileUrl: String, fileTitle: String, fileName: String): Long {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val request = DownloadManager.Request(Uri.parse(fileUrl))
        .setTitle(fileTitle)
        .setDescription("Downloading")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "$fileName.mp4")
    // enqueue returns the id at once while the system service carries out the download.
    return downloadManager.enqueue(request)
}
