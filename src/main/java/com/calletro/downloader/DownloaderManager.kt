/*
 * Builds ExoPlayer's download stack once per process. The stack is a plain HTTP data source, a
 * database provider and a cache in the files directory under "downloads", and the download manager
 * and the tracker share all three. getInstance keeps only the application context.
 * DownloaderService takes its download manager from here.
 */
package com.calletro.downloader

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

/**
 * The app's one ExoPlayer download manager, its download cache and its tracker.
 */
class DownloaderManager private constructor(context: Context) {

    interface IEnqueuedCallback {
        fun onSuccess(id: String)

        fun onFailure(e: Exception)
    }

    private val dataSourceFactory = DefaultHttpDataSource.Factory()
    private val databaseProvider = StandaloneDatabaseProvider(context)
    /**
     * NoOpCacheEvictor never deletes content, so downloads stay until removed. SimpleCache allows
     * one instance per directory, which the singleton keeps.
     */
    private val cache = SimpleCache(File(context.filesDir, "downloads"), NoOpCacheEvictor(), databaseProvider)

    /**
     * The download manager runs its download tasks on this two-thread pool.
     */
    val downloadManager = DownloadManager(context, databaseProvider, cache, dataSourceFactory, Executors.newFixedThreadPool(2))
    val tracker = DownloaderTracker(context, dataSourceFactory, downloadManager)

    companion object {
        private var instance: DownloaderManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DownloaderManager =
            instance ?: DownloaderManager(context.applicationContext).also { instance = it }
    }
}
