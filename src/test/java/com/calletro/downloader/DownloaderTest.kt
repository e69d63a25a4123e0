/*
 * Runs a real download through DownloaderTracker on a launched app, with the test acting as the
 * system: deliver takes each started-service intent and hands it to a single DownloaderService
 * built on first use. The test then checks the tracker's state map, that a second request for the
 * same URL starts nothing, pause and resume through the download manager's flag, and a removal
 * reported to the listener by key.
 */
package com.calletro.downloader

import android.app.Service
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.calletro.SdkHost.fileUrl
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.idle
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.google.android.exoplayer2.offline.Download
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Downloads: DownloaderTracker over ExoPlayer's download manager and its DownloaderService. */
@RunWith(AppTestRunner::class)
class DownloaderTest {

    @Test
    fun trackerEnqueuesListsPausesResumesAndRemovesDownloads() {
        // a validated connection, the network requirement of ExoPlayer's download manager
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without both capabilities on the active network the manager's requirement keeps the
        // download waiting, and the completion wait would time out.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        launch()
        val tracker = DownloaderManager.getInstance(app).tracker
        val removed = mutableListOf<String>()
        tracker.listener = object : IDownloadListener {
            override fun notifyChanged(key: String, state: DownloadState) {}
            override fun notifyRemoved(key: String, state: DownloadState) {
                removed += key
            }
        }
        // the system's part: each request the tracker sends to DownloaderService reaches the one service
        var service: Service? = null
        var startId = 0
        fun deliver() {
            val intent = shadowOf(app).nextStartedService!!
            assertEquals(DownloaderService::class.java.name, intent.component!!.className)
            // Built once, so that every request, pause and removal reaches the same service
            // instance.
            service = service ?: Robolectric.buildService(DownloaderService::class.java).create().get()
            // Start ids grow with each call, as the system numbers successive starts.
            service!!.onStartCommand(intent, 0, ++startId)
        }

        val url = Uri.parse(fileUrl("media/intro.mp4"))
        var id: String? = null
        tracker.enqueueDownload("Intro", hashMapOf("key" to "intro", "title" to "Intro"), url,
            object : DownloaderManager.IEnqueuedCallback {
                override fun onSuccess(id_: String) {
                    id = id_
                }

                override fun onFailure(e: Exception) = throw AssertionError(e)
            })
        // The id comes back through the callback, and only then is the started intent taken.
        waitFor("the download request") { id != null }
        deliver()
        waitFor("the download to complete") { tracker.getDownloadState("intro")?.state == Download.STATE_COMPLETED }
        // Keyed by the data map's key entry, not by the title, with progress 1 when complete.
        assertEquals(mapOf("intro" to DownloadState(Download.STATE_COMPLETED, 1f)), tracker.getAllStates())
        assertEquals(url, tracker.getDownloadRequest(id!!)!!.uri)

        // the same media again is not queued twice
        tracker.enqueueDownload("Intro", hashMapOf("key" to "intro-again"), url, object : DownloaderManager.IEnqueuedCallback {
            // Same URL under another key: neither callback may fire, and no service may be
            // started.
            override fun onSuccess(id_: String) = throw AssertionError("queued twice")
            override fun onFailure(e: Exception) = throw AssertionError(e)
        })
        idle()
        assertNull(shadowOf(app).peekNextStartedService())

        val manager = DownloaderManager.getInstance(app).downloadManager
        // Each tracker call only sends an intent; the manager changes only after deliver passes it
        // on.
        tracker.pauseDownloads()
        deliver()
        waitFor("downloads to pause") { manager.downloadsPaused }
        tracker.resumeDownloads()
        deliver()
        waitFor("downloads to resume") { !manager.downloadsPaused }

        // Removal takes the request id, but the listener is told the key intro.
        tracker.removeDownload(id!!)
        deliver()
        waitFor("the download to be removed") { removed == listOf("intro") }
        assertTrue(tracker.getAllStates().isEmpty())
        assertEquals(0, manager.currentDownloads.size)
    }
}
