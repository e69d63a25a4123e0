/*
 * Checks the player plugin under a Robolectric runner, where each test first calls launch() so the
 * app and the plugin singletons exist. An entry map shaped like the JavaScript side's is turned
 * into MediaMetadataCompat, and its ad list is turned into a VMAP document that is parsed back.
 * Wrapping an ExoPlayer is checked against the host activity's lifecycle on TV and on a phone. The
 * listener commands are run on an AutoMediaSource before and after it has an inner source, and the
 * service is created without a shared player.
 */
package com.calletro.quickbrickplayerplugin

import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.appcompat.app.AppCompatActivity
import com.calletro.SdkHost.fileUrl
import com.calletro.SdkHost.reactContext
import com.calletro.quickbrickplayerplugin.helper.EntryHelpers
import com.calletro.quickbrickplayerplugin.playerexo.AutoMediaSourceAddEventListener
import com.calletro.quickbrickplayerplugin.playerexo.AutoMediaSourceRemoveEventListener
import com.calletro.quickbrickplayerplugin.playerexo.AutoStreamFactory
import com.calletro.quickbrickplayerplugin.playerexo.PlayerService
import com.calletro.quickbrickplayerplugin.playerexo.utility.BackgroundGuardPlayer
import com.calletro.quickbrickplayerplugin.playerexo.utility.MediaSessionTracker
import com.calletro.quickbrickplayerplugin.react.QuickBrickDefaultPlayerView
import com.facebook.react.uimanager.ThemedReactContext
import com.garrovan.streaming.ibg.AppDriver.app
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The player plugin: entries from React Native, ads as VMAP, the guarded player and its service. */
@RunWith(AppTestRunner::class)
class PlayerPluginTest {
    /**
     * Kept as a field because the icon check compares against it: of the two image items, the one
     * keyed image_base is expected as the icon, not the thumb.
     */
    private val poster = "https://img.example/encore/poster.jpg"
    /**
     * Nested HashMaps and lists with a duration in seconds as a Double, and ad offsets given as an
     * Int, a numeric String and the word postroll, so the VMAP conversion sees each offset form.
     */
    private val entry = hashMapOf(
        "title" to "Encore", "summary" to "The last night of the tour.",
        "content" to hashMapOf("src" to "https://cdn.example/encore.m3u8", "type" to "video/hls"),
        "media_group" to listOf(hashMapOf("type" to "image", "media_item" to listOf(
            hashMapOf("key" to "thumb", "src" to "https://img.example/encore/thumb.jpg"),
            hashMapOf("key" to "image_base", "src" to poster)))),
        "extensions" to hashMapOf("duration" to 2640.0, "video_ads" to listOf(
            mapOf("offset" to 0, "ad_url" to "https://ads.example/vast/pre.xml"),
            mapOf("offset" to "600", "ad_url" to "https://ads.example/vast/mid.xml"),
            mapOf("offset" to "postroll", "ad_url" to "https://ads.example/vast/post.xml"))))

    @Test
    fun entriesBecomeMediaMetadataAndTheirAdsAVmap() {
        launch()
        assertTrue(QuickBrickPlayerPlugin.getInstance() is QuickBrickPlayerPlugin)
        // The plugin configuration holds its values as strings, so background playback is compared
        // with the string true.
        assertEquals("true", QuickBrickPlayerPlugin.getConfiguration()!!["background_playback"])

        val metadata = EntryHelpers.buildMetadata(entry)
        assertEquals("Encore", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertEquals("The last night of the tour.", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION))
        assertEquals(poster, metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).toString())
        // The 2640.0 seconds of the entry are expected in milliseconds: 2640 × 1000 = 2,640,000.
        assertEquals(2_640_000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        assertFalse(EntryHelpers.isAudio(entry))

        // Namespace awareness is needed because the elements are looked up by the VMAP namespace
        // below, and without it getElementsByTagNameNS finds nothing.
        val vmap = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            .parse(ByteArrayInputStream(EntryHelpers.asVMAP(EntryHelpers.getVideoAds(entry)!!).toByteArray()))
        val vmapNs = "http://www.iab.net/videosuite/vmap"
        val breaks = vmap.getElementsByTagNameNS(vmapNs, "AdBreak")
        // Int 0 gives 00:00:00.000, the String 600 gives 600 s, which is 00:10:00.000, and
        // postroll gives end, with the breaks kept in input order.
        assertEquals(listOf("00:00:00.000", "00:10:00.000", "end"), (0 until breaks.length).map { breaks.item(it).attributes.getNamedItem("timeOffset").nodeValue })
        val tags = vmap.getElementsByTagNameNS(vmapNs, "AdTagURI")
        // Index 1 is the break at 600 seconds, and trim allows whitespace around the URL inside
        // the element.
        assertEquals("https://ads.example/vast/mid.xml", tags.item(1).textContent.trim())
    }

    @Test
    fun onTvTheWrappedPlayerWaitsForTheHostActivityToResume() {
        launch()
        // The UI mode is set before wrapPlayer runs, because whether it wraps at all depends on
        // it, as the phone case at the end shows.
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val view = QuickBrickDefaultPlayerView(ThemedReactContext(reactContext(host.get()), host.get(), null, -1))
        val exo = ExoPlayer.Builder(app).build()
        val tracker = MediaSessionTracker()
        // Registering the view ties the guard to the host activity's lifecycle, and it is removed
        // again before the player is released.
        tracker.addLifecycleObserver(view)
        val player = tracker.wrapPlayer(exo)
        assertTrue(player is BackgroundGuardPlayer)

        host.pause()
        // With the host paused, play() on the wrapper does not reach the inner player, whose
        // playWhenReady stays false.
        player.play()
        assertFalse(exo.playWhenReady)
        host.resume()
        player.play()
        assertTrue(exo.playWhenReady)
        tracker.removeLifecycleObserver(view)
        exo.release()

        // Back in normal mode, wrapPlayer hands back the very same instance, unwrapped.
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        val phonePlayer = ExoPlayer.Builder(app).build()
        assertSame(phonePlayer, MediaSessionTracker().wrapPlayer(phonePlayer))
        phonePlayer.release()
    }

    @Test
    fun autoMediaSourceListenersFollowTheSourceOnceItIsKnown() {
        launch()
        val loads = mutableListOf<String>()
        val listener = object : MediaSourceEventListener {
            override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
                loads += loadEventInfo.uri.toString()
            }
        }
        val source = AutoStreamFactory.AutoMediaSource()
        val handler = Handler(Looper.getMainLooper())
        // Before mediaSource is set, the add command returns null, and it is run again below once
        // the source exists.
        assertNull(AutoMediaSourceAddEventListener(source, handler, listener).invoke())

        source.mediaSource = DefaultMediaSourceFactory(app).createMediaSource(MediaItem.fromUri(fileUrl("media/intro.mp4")))
        AutoMediaSourceAddEventListener(source, handler, listener).invoke()
        val exo = ExoPlayer.Builder(app).build()
        exo.setMediaSource(source.mediaSource!!)
        exo.prepare()
        // Loads run off the main thread, so waitFor turns the main looper in steps until the first
        // onLoadStarted is recorded, failing after its timeout.
        waitFor("the media to load") { loads.isNotEmpty() }
        assertEquals(fileUrl("media/intro.mp4"), loads.first())
        AutoMediaSourceRemoveEventListener(source, listener).invoke()
        exo.release()
    }

    @Test
    fun playerServiceWithoutASharedPlayerStopsItself() {
        launch()
        // create() runs onCreate, and with no shared player the service is expected to post a
        // foreground notification and then stop itself.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("default_player", notification.channelId)
        assertEquals("Playback", (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("default_player").name)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
