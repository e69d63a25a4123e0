package com.calletro.downloader

import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler

/**
 * Runs the downloads of DownloaderManager's download manager. Every request reaches it with
 * foreground false and it has no foreground notification.
 */
class DownloaderService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {

    override fun getDownloadManager(): DownloadManager = DownloaderManager.getInstance(this).downloadManager

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        throw IllegalStateException("DownloaderService runs without a foreground notification")
    }
}
