/*
 * Keeps an in-memory map of downloads, keyed by a string that RequestDataCodec derives from each
 * request's data, and turns ExoPlayer download commands into calls on DownloaderService. The map
 * is filled from the DownloadManager's index at construction, then kept current by a
 * DownloadManager listener and by update(). Callers read states with progress scaled by
 * normProgress and receive change and removal events through the listener. Enqueueing builds a
 * DownloadHelperCallback that prepares a DownloadHelper and, once prepared, sends the request to
 * the service. At most one such pending preparation is held at a time.
 */
package com.calletro.downloader

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.calletro.util.APLogger
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadIndex
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import java.io.IOException
import requestdata.RequestDataCodec

class DownloaderTracker(
    val context: Context,
    private val dataSourceFactory: DataSource.Factory,
    downloadManager: DownloadManager,
) {
    companion object {
        private const val TAG = "DownloaderTracker"

        /**
         * ExoPlayer reports percentDownloaded as 0 to 100, or -1 when unknown, so known values
         * become 0 to 1 and -1 passes through unchanged: 45f becomes 0.45f, -1f stays -1f. Because
         * toInt truncates, -1.7f also counts as -1 and is returned as is.
         */
        fun normProgress(percentDownloaded: Float?): Float? {
            if (percentDownloaded == null) return null
            return if (-1 != percentDownloaded.toInt()) (percentDownloaded / 100) else percentDownloaded
        }
    }

    private val downloadIndex: DownloadIndex

    var listener: IDownloadListener? = null

    /**
     * The callback whose helper is still preparing; enqueueDownload releases it before starting a
     * new one.
     */
    private var downloaderHelperCallback: DownloadHelperCallback? = null
    /**
     * A LinkedHashMap, so getAllStates and findDownload see entries in insertion order, and a key
     * that is written again keeps its original position.
     */
    var downloads: MutableMap<String, Download> = LinkedHashMap()

    /**
     * downloadIndex must be assigned before loadDownloads reads it. The listener is registered
     * before the index is read.
     */
    init {
        downloadIndex = downloadManager.downloadIndex
        downloadManager.addListener(DownloadManagerListener())
        loadDownloads()
    }

    /**
     * Zero, ExoPlayer's off mode, is used whenever extensionRenderersEnabled() returns false.
     */
    private fun createRenderersFactory(preferExtensionRenderer: Boolean): RenderersFactory {
        val extensionRenderersMode = if (!extensionRenderersEnabled()) {
            0
        } else if (preferExtensionRenderer) {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        } else {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        }
        return DefaultRenderersFactory(context).setExtensionRendererMode(extensionRenderersMode)
    }

    private fun findDownload(uri: Uri): Download? {
        // Linear scan of the map values; if several entries share the URI, the first in map order
        // wins.
        return downloads.filterValues { it.request.uri == uri }.values.firstOrNull()
    }

    /**
     * Adaptive formats get a renderers factory and the data source factory so the helper can load
     * and inspect the manifest; progressive media is prepared without them.
     */
    private fun createDownloadHelper(uri: Uri): DownloadHelper {
        val contentType = Util.inferContentType(uri)
        return when (contentType) {
            // DASH, SmoothStreaming, HLS: the media item's type picks the adaptive format
            0, 1, 2 -> DownloadHelper.forMediaItem(
                context, MediaItem.fromUri(uri),
                createRenderersFactory(false), dataSourceFactory
            )
            // Progressive
            4 -> DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri))
            else -> {
                // This propagates out of DownloadHelperCallback's constructor and so out of
                // enqueueDownload.
                throw IllegalStateException("Unsupported type: $contentType")
            }
        }
    }

    private fun loadDownloads() {
        try {
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download = loadedDownloads.download
                    val key = RequestDataCodec.toKey(download.request.data)

                    // Rows whose data RequestDataCodec marks as removals are sent to the service
                    // for deletion and dropped from the map instead of being loaded. A later row
                    // with the same key overwrites an earlier one.
                    if (RequestDataCodec.isRemoval(download.request.data)) {
                        removeFromService(download)
                        downloads.remove(key)
                    } else {
                        downloads[key] = download
                    }
                }
            }
        } catch (e: IOException) {
            // On failure the map keeps whatever rows were read before the exception.
            APLogger.error(TAG, "Failed to query downloads", e)
        }
    }

    private fun releasePendingHelper() {
        downloaderHelperCallback!!.release()
    }

    // Build-time flavor check; these two values never match in this build
    private fun extensionRenderersEnabled(): Boolean {
        return "withExtensions" == "mobileGoogle"
    }

    fun getAllStates(): Map<String, DownloadState> {
        return downloads.entries.associate { it.key to DownloadState(it.value.state, normProgress(it.value.percentDownloaded)) }
    }

    fun getDownloadState(downloadKey: String): DownloadState? {
        return downloads[downloadKey]?.let { DownloadState(it.state, normProgress(it.percentDownloaded)) }
    }

    /**
     * The lookup uses the map key from RequestDataCodec, not the request id. Failed downloads are
     * reported as null, the same as absent ones.
     */
    fun getDownloadRequest(id: String): DownloadRequest? {
        return downloads[id]?.takeIf {
            it.state != Download.STATE_FAILED
        }?.request
    }

    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        return findDownload(uri)?.takeIf {
            it.state != Download.STATE_FAILED
        }?.request
    }

    fun pauseDownloads() {
        DownloadService.sendPauseDownloads(
            context,
            DownloaderService::class.java,
            false
        )
    }

    /**
     * Does nothing if the key is not in the map; the service is addressed by the request id.
     */
    fun removeDownload(id: String) {
        downloads.remove(id)?.also {
            removeFromService(it)
        }
    }

    fun enqueueDownload(name: String, dataMap: HashMap<String, Any>, uri: Uri, callback: DownloaderManager.IEnqueuedCallback) {
        // A URI already in the map is ignored, and the callback is not invoked.
        if (findDownload(uri) != null) {
            APLogger.warn(TAG, "Download request for $uri is already exists")
            return
        }

        // Releases the previous helper so its preparation does not also add a download.
        if (downloaderHelperCallback != null) {
            releasePendingHelper()
        }

        queueDownload(uri, dataMap, name, callback)
    }

    fun removeAllLoading() {
        // Only entries in the downloading state are removed from the service, but the whole map is
        // cleared.
        downloads.forEach {
            if (it.value.state == Download.STATE_DOWNLOADING) {
                removeFromService(it.value)
            }
        }

        downloads.clear()
    }

    private fun removeFromService(download: Download) {
        DownloadService.sendRemoveDownload(
            context, DownloaderService::class.java,
            download.request.id, /* foreground= */ false
        )
    }

    private fun queueDownload(uri: Uri, dataMap: HashMap<String, Any>, name: String, callback: DownloaderManager.IEnqueuedCallback) {
        // Constructing the callback starts preparation immediately, so this assignment is the
        // enqueue itself.
        downloaderHelperCallback = DownloadHelperCallback(uri, dataMap, name, callback)
        APLogger.info(TAG, "$name ($uri) is added to download queue")
    }

    fun resumeDownloads() {
        DownloadService.sendResumeDownloads(
            context,
            DownloaderService::class.java,
            false
        )
    }

    /**
     * Merges by key, overwriting existing entries; downloads missing from the list are left in the
     * map.
     */
    fun update(downloads: List<Download>) {
        downloads.forEach {
            val key = RequestDataCodec.toKey(it.request.data)
            this.downloads[key] = it
        }
    }

    private inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            val key = RequestDataCodec.toKey(download.request.data)
            // The error argument is passed as null and finalException carries any failure to the
            // listener.
            downloads[key] = download
            listener?.notifyChanged(key, DownloadState(download.state, normProgress(download.percentDownloaded), null, finalException))
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            val key = RequestDataCodec.toKey(download.request.data)
            downloads.remove(key)
            // Only the state is forwarded, because the download no longer exists.
            listener?.notifyRemoved(key, DownloadState(download.state))
        }
    }

    private inner class DownloadHelperCallback(
        private val uri: Uri,
        private val dataMap: HashMap<String, Any>,
        private val name: String,
        private val callback: DownloaderManager.IEnqueuedCallback
    ) : DownloadHelper.Callback {

        private var downloadHelper: DownloadHelper

        /**
         * Preparation begins in the constructor, with this object as the callback; onPrepared or
         * onPrepareError follows.
         */
        init {
            downloadHelper = createDownloadHelper(uri)
            downloadHelper.prepare(this)
        }

        override fun onPrepared(helper: DownloadHelper) {
            // The encoded map becomes the request data, so the key handed to the callback matches
            // the key the listener later stores the download under.
            val data = RequestDataCodec.encode(dataMap)
            val download = downloadHelper.getDownloadRequest(data)
            DownloadService.sendAddDownload(
                context,
                DownloaderService::class.java,
                download,
                /* foreground= */ false
            )
            // The helper is released once the request has been sent, since it is not needed
            // afterwards.
            downloadHelper.release()
            APLogger.debug(TAG, "$name was prepared and added to the service")
            // Passes the key used in the downloads map, not the request id.
            callback.onSuccess(RequestDataCodec.toKey(data))
        }

        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            APLogger.error(TAG, "Failed to start download $name: $uri", e)
            Toast.makeText(
                context.applicationContext, "Failed to start download",
                Toast.LENGTH_LONG
            )
                .show()
            // The helper is released before the caller is told of the failure.
            downloadHelper.release()
            callback.onFailure(e)
        }

        /**
         * Called by releasePendingHelper when a newer enqueue replaces this pending one.
         */
        fun release() {
            downloadHelper.release()
        }
    }
}
