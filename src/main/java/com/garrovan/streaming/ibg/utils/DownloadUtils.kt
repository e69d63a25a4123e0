/*
 * Wraps the system DownloadManager to look up and remove downloads by id, and checks how old a
 * download is. The age helpers take a download timestamp in epoch milliseconds and compare it with
 * the current clock. calculateExpirationDay and hasExpired share the same seven-day validity
 * window.
 */
package com.garrovan.streaming.ibg.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object DownloadUtils {    
    /**
     * Returns the local URI only when the row for this id reports STATUS_SUCCESSFUL. Pending,
     * paused, failed or unknown ids all give null. use closes the cursor on every path, including
     * the early return from inside the block.
     */
    fun getFilePathByDownloadId(context: Context, downloadId: Long): Uri? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)
        downloadManager.query(query).use { cursor ->

        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            return if (
                status == DownloadManager.STATUS_SUCCESSFUL
            ) {
                Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
            } else {
                // File not completed or not found
                null
            }
        }
        }

        return null
    }

    // Function to delete downloaded file
    fun deleteDownloadedFile(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Delete download
        downloadManager.remove(downloadId)
    }

    /**
     * toHours truncates, so 23 h 59 min elapsed gives 23 and returns false. A downloadTime in the
     * future gives a negative count and also returns false.
     */
    fun is24HoursPassed(downloadTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val hours = TimeUnit.MILLISECONDS.toHours(currentTime - downloadTime)

        return hours >= 24
    }

    /**
     * Returns "TODAY" whenever less than 24 hours remain, including after expiry, because a
     * negative remainder is also below one day. Example: a download from 2 days ago has 5 days
     * left, so the result is the expiry's abbreviated weekday in the default locale, such as "Mon"
     * in English.
     */
    fun calculateExpirationDay(downloadTime: Long): String {
        val validFor = 7 * 24 * 60 * 60 * 1000L // 7 days in milliseconds
        val expirationTime = downloadTime + validFor
        val currentTime = Calendar.getInstance().timeInMillis
        val timeRemaining = expirationTime - currentTime

        val oneDayInMillis = TimeUnit.HOURS.toMillis(24)

        return if (timeRemaining < oneDayInMillis) {
            "TODAY"
        } else {
            val dateFormat = SimpleDateFormat("EEE", Locale.getDefault())

            dateFormat.format(expirationTime)
        }
    }

    /**
     * The exact boundary instant already counts as expired.
     */
    fun hasExpired(downloadTime: Long): Boolean {
        val validFor = 7 * 24 * 60 * 60 * 1000L // 7 days in milliseconds
        val expirationTime = downloadTime + validFor
        val currentTime = System.currentTimeMillis()

        return currentTime >= expirationTime
    }
}
