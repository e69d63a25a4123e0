/*
 * Runs the watching jobs end to end, each from the app's launcher against the shared local server.
 * WatchDriver starts the activities and keeps their controllers. Through it the tests reach home
 * or onboarding, then drive the video screen, its actions sheet, TV provider sign-in, My List,
 * downloads, the live channel and the ad pixel. The licence key is refused, so player behaviour is
 * driven by firing JW Player events by hand. Tracked actions and pixel hits build up over the run
 * and are counted from a mark taken before each step. tearDown destroys everything the test
 * started, so the RxBus subscriptions of one test end before the next.
 */
package com.garrovan.streaming.ibg

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.WatchDriver.Companion.server
import com.garrovan.streaming.ibg.WatchDriver.Companion.text
import com.garrovan.streaming.ibg.account.Account
import com.garrovan.streaming.ibg.activity.AuthFailActivity
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.MvpdLoginActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.activity.TVProviderActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.FastChannelActionFragment
import com.garrovan.streaming.ibg.fragment.FastChannelsFragment
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.Constants
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.jwplayer.pub.api.PauseReason
import com.jwplayer.pub.api.PlayReason
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.events.CaptionsChangedEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.SeekEvent
import com.jwplayer.pub.api.events.SeekedEvent
import com.jwplayer.pub.api.license.LicenseUtil
import com.melrebex.revolt.R
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The watching jobs, each from the app's start against the local server. */
@RunWith(AppTestRunner::class)
class WatchJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own list of controllers.
     */
    private val driver = WatchDriver()

    @Before
    fun setUp() = AppDriver.online(true)

    /**
     * destroyAll pauses, stops and destroys the controllers newest first and swallows each
     * failure, so one activity that has already finished does not stop the rest.
     */
    @After
    fun tearDown() = driver.destroyAll()

    /**
     * Drops the first mark entries and keeps each later cta_name. With mark 5 and 12 entries, only
     * the last 7 are read, and entries without cta_name are skipped.
     */
    private fun ctasSince(mark: Int) = MobileCore.TRACKED_ACTIONS.toList().drop(mark).mapNotNull { it.value["cta_name"] }

    /**
     * The texts shown in the player's error container; an empty list means no error is shown.
     */
    private fun errorPanel(activity: Activity) = AppDriver.texts(activity.findViewById(R.id.container_error_view)!!)

    @Test
    fun videoScreenShowsTheLicenceErrorAndFollowsThePlayer() {
        AppDriver.signedInUser()
        val main = driver.launchToHome()
        val video = driver.openVideo("Tr8nd1Ng", 0)
        val info = video.binding!!.videoDescriptionContainer!!
        // The season count arrives with the loaded details, so waiting for it means the title
        // fields below are filled.
        waitFor("the season count") { info.noOfSeasonsTv.text == "1 Season" }
        assertEquals(listOf("Street Beats", "Block One"), listOf(info.titleTv.text, info.seasonTextView.text).map { it.toString() })
        // The licence key is refused, and the player's own error panel says so.
        assertEquals(listOf(LicenseUtil.REFUSED), errorPanel(video))

        // Behind that check, the events the player would send.
        val player = video.mPlayer!!
        // The size before the player events, so ctasSince reads only what these steps track.
        val mark = MobileCore.TRACKED_ACTIONS.size
        // Infix and binds tighter than !=, so this reads as (flags and FLAG_KEEP_SCREEN_ON) != 0.
        fun keepsScreenOn() = video.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // A play started by the viewer must set keep-screen-on, and the pause after it must clear
        // it.
        player.fireEvent(EventType.PLAY, PlayEvent(player, PlayerState.PAUSED, PlayReason.INTERACTION))
        assertTrue(keepsScreenOn())
        player.fireEvent(EventType.PAUSE, PauseEvent(player, PlayerState.PLAYING, PauseReason.INTERACTION))
        assertFalse(keepsScreenOn())
        // Each button click is followed by the SEEK and SEEKED pair the player would send for a
        // 10-second jump: 60 to 70 forward, then 70 to 60 back.
        video.findViewById<View>(com.longtailvideo.jwplayer.R.id.center_forward_btn)!!.performClick()
        player.fireEvent(EventType.SEEK, SeekEvent(player, 60.0))
        player.fireEvent(EventType.SEEKED, SeekedEvent(player, 70.0))
        video.findViewById<View>(com.longtailvideo.jwplayer.R.id.center_rewind_btn)!!.performClick()
        player.fireEvent(EventType.SEEK, SeekEvent(player, 70.0))
        player.fireEvent(EventType.SEEKED, SeekedEvent(player, 60.0))
        // Captions track 1 switches the button to its active drawable, and track 0 turns captions
        // off again.
        player.fireEvent(EventType.CAPTIONS_CHANGED, CaptionsChangedEvent(player, 1))
        val captions = video.findViewById<ImageView>(R.id.controlbar_captions_btns)!!
        assertEquals(R.drawable.ic_jw_captions_active, shadowOf(captions.drawable).createdFromResId)
        player.fireEvent(EventType.CAPTIONS_CHANGED, CaptionsChangedEvent(player, 0))
        // Turning to landscape puts the player in fullscreen. Back then only leaves fullscreen and
        // does not finish the screen.
        video.onConfigurationChanged(Configuration(video.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        assertTrue(player.fullscreen)
        video.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(player.fullscreen || video.isFinishing)
        // Seven actions, in exactly the order the steps above caused them.
        assertEquals(listOf("Play", "Pause", "Forward", "Rewind", "Captions On", "Captions Off", "Fullscreen"), ctasSince(mark))

        // A tapped row sets the player up again. Then one completion plays just the next row of
        // "people also watched" (it has its own sources), and its season count.
        val rows = video.binding!!.alsoWatchRecyclerView!!
        // The recycler binds its rows after layout, so the first row's holder is awaited before it
        // is tapped.
        waitFor("the first row") { rows.findViewHolderForAdapterPosition(0) != null }
        // Clears the count first, because it already reads "1 Season". Otherwise the wait below
        // would pass before the tapped row has loaded.
        info.noOfSeasonsTv.text = ""
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentContainer)!!.performClick()
        waitFor("the row's season count") { info.noOfSeasonsTv.text == "1 Season" }
        // One completion moves to the next row, whose series has two seasons.
        player.fireEvent(EventType.COMPLETE, CompleteEvent(player))
        waitFor("the next episode") { info.seasonTextView.text == "Back Again" && info.noOfSeasonsTv.text == "2 Seasons" }
        assertEquals("Studio Sessions", info.titleTv.text.toString())
        // After completion nothing is playing, so the screen is no longer kept on.
        assertFalse(keepsScreenOn())

        // Leaving the app from home's exit dialog closes the video screen too (CLOSE_APP).
        main.onBackPressedDispatcher.onBackPressed()
        AppDriver.idle()
        val exit = main.supportFragmentManager.findFragmentByTag("CustomDialog") as DialogFragment
        exit.dialog!!.findViewById<View>(R.id.positiveBtn)!!.performClick()
        AppDriver.idle()
        // Both screens finish, not only home.
        assertTrue(main.isFinishing && video.isFinishing)
    }

    @Test
    fun videoScreenTakesAnotherVideoAnItemMarkedFreeAndOneTheCdnLacks() {
        AppDriver.signedInUser()
        driver.launchToHome()
        val video = driver.openVideo("Tr8nd1Ng", 0)
        val info = video.binding!!.videoDescriptionContainer!!
        waitFor("the season count") { info.noOfSeasonsTv.text == "1 Season" }
        // The default handler set here is replaced by the process's own before the next test's app
        // starts, so this one does not carry over.
        val failures = mutableListOf<Throwable>()
        // The app's own background failures (AppsFlyer's SDK fails on its own under the JVM).
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.any { it.className.startsWith("com.garrovan") }) failures += e
        }
        // Another video, opened while the screen runs, reaches it as a new intent.
        fun open(item: Playlist) {
            RxBus.sendDataForIndividualVideo(IndividualVideoPlayerRxEvent(listOf(item), item))
            RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
            driver.controllerOf(video).newIntent(driver.nextIntent())
        }
        // Item 3 is the one that needs sign-in; the copy marks it free without changing anything
        // else.
        val locked = WatchDriver.playlist("Tr8nd1Ng")[3]
        open(locked.copy(requiresAuthentication = false))
        waitFor("the other video") { info.seasonTextView.text.toString() == locked.title }
        // Marked as needing no sign-in, it is set up to play: the player shows its licence error.
        assertEquals(listOf(LicenseUtil.REFUSED), errorPanel(video))
        // The player view is visible, while the locked item in the next test keeps it gone.
        assertEquals(View.VISIBLE, video.binding!!.JWPlayView!!.visibility)

        // One the CDN no longer has opens too, without a season count and without a failure.
        open(locked.copy(mediaid = "Gone0000", title = "Gone"))
        waitFor("the missing video") { info.seasonTextView.text.toString() == "Gone" }
        // Half a second more lets failing background work reach the handler before the list is
        // checked.
        AppDriver.idle(500)
        assertEquals(emptyList<Throwable>(), failures)
    }

    @Test
    fun tvProviderSignInIsNeverAuthorisedAndTheItemStaysLocked() {
        AppDriver.signedInUser()
        driver.launchToHome()
        val video = driver.openVideo("Tr8nd1Ng", 3)
        val binding = video.binding!!
        waitFor("the locked item") { binding.videoDescriptionContainer!!.seasonTextView.text == "Load In" }
        // The locked item shows the sign-in icon and hides the player.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.authIcon.visibility, binding.JWPlayView.visibility))

        binding.authIcon.performClick()
        val providers = driver.next() as TVProviderActivity
        val list = providers.findViewById<RecyclerView>(R.id.provider_list)!!
        // Lets the provider list bind its rows before their texts are read.
        AppDriver.idle()
        assertEquals(listOf("Example Cable", "Sample Fiber TV", "Demo Satellite"), AppDriver.texts(list))
        // Picking the first provider finishes the screen with a result.
        list.getChildAt(0).performClick()
        assertTrue(providers.isFinishing)
        // Robolectric does not hand a result back by itself, so it is passed to the video screen
        // as onActivityResult would receive it.
        shadowOf(video).receiveResult(providers.intent, shadowOf(providers).resultCode, shadowOf(providers).resultIntent)

        val login = driver.next() as MvpdLoginActivity
        val url = login.intent.getStringExtra("url")!!
        // The login URL must carry the SAML path and the picked provider's mso_id.
        assertTrue(url, url.contains("/authenticate/saml") && url.contains("mso_id=example_cable"))
        // The provider's page ends by sending the browser to the redirect URI.
        val webView = login.findViewById<WebView>(R.id.mvpd_login_webview)!!
        val redirect = Uri.parse(login.getString(R.string.redirect_uri) + "?done")
        // The WebView loads no page here, so the redirect is handed straight to the app's
        // WebViewClient, which finishes the login.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(login.isFinishing)
        shadowOf(video).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        // Signed in with the provider, but the resource is never authorised: the failure screen.
        val failed = driver.next() as AuthFailActivity
        failed.findViewById<View>(R.id.try_again_btn)!!.performClick()
        assertTrue(failed.isFinishing)
        assertFalse(RevoltApplication.isAdobePassSuccess!!)
        // After trying again the item stays locked, and the player was never set up, so no error
        // is shown.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.authIcon.visibility, binding.JWPlayView.visibility))
        assertEquals(emptyList<String>(), errorPanel(video))
    }

    @Test
    fun myListAddAndRemoveThroughTheServer() {
        // The push token must be stored before the app starts, so that FCM has one when the app
        // registers this device.
        WatchDriver.deviceHasPushToken()
        val session = AppDriver.signedInUser()
        driver.launchToHome()
        val video = driver.openVideo("Tr8nd1Ng", 0)
        var sheet = driver.openActions(video)
        assertEquals(app.getString(R.string.add_to_mylist), sheet.binding.myListTV.text.toString())

        // The server does not know this device yet: it is registered again, and the tap repeated.
        sheet.binding.addMyList.performClick()
        val deviceId = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("deviceID", null)!!
        // Polls the server's device list until this device's id appears, which shows the
        // registration reached the server.
        waitFor("the device registered") {
            Account.call("GET", "v1/get-all-devices", session.data!!.token).second.getAsJsonArray("result").toString().contains(deviceId)
        }
        // The refused tap ends once the registration's answer is back; then the viewer taps again.
        repeat(10) { AppDriver.idle(100); Thread.sleep(30) }
        // The first tap was refused, so the label still offers to add.
        assertEquals(app.getString(R.string.add_to_mylist), sheet.binding.myListTV.text.toString())
        sheet.binding.addMyList.performClick()
        waitFor("added") { sheet.binding.myListTV.text == app.getString(R.string.added_to_mylist) }

        // Opened again, the sheet shows the server's list.
        sheet.dismiss()
        AppDriver.idle()
        sheet = driver.openActions(video)
        assertEquals(app.getString(R.string.added_to_mylist), sheet.binding.myListTV.text.toString())
        sheet.binding.addMyList.performClick()
        waitFor("removed") { sheet.binding.myListTV.text == app.getString(R.string.add_to_mylist) }
        sheet.dismiss()
        AppDriver.idle()
        sheet = driver.openActions(video)
        assertEquals(app.getString(R.string.add_to_mylist), sheet.binding.myListTV.text.toString())
        sheet.dismiss()
        AppDriver.idle()

        // Saved from elsewhere: the sheet shows it saved, and its tap removes it.
        Account.call("POST", "v3/add-local-appdata", session.data!!.token,
            """{"deviceId":"$deviceId","mediaId":"${WatchDriver.playlist("Tr8nd1Ng")[0].mediaid}","actionType":"mylist","isDeleted":false}""")
        sheet = driver.openActions(video)
        // The sheet loads the list after it opens, so the saved label is awaited.
        waitFor("shown saved") { sheet.binding.myListTV.text == app.getString(R.string.added_to_mylist) }
        sheet.binding.addMyList.performClick()
        waitFor("removed") { sheet.binding.myListTV.text == app.getString(R.string.add_to_mylist) }
        sheet.dismiss()
        AppDriver.idle()
    }

    @Test
    fun downloadAnEpisodePlayItOfflineAndRemoveIt() {
        AppDriver.signedInUser()
        driver.launchToHome()
        val prefs = SharedPreferencesManager(app)
        // Waits for the stored series list; the series image below is the download's third
        // request.
        waitFor("the series list") { prefs.getSeriesData() != null }
        val video = driver.openVideo("Tr8nd1Ng", 0)
        var sheet = driver.openActions(video)
        sheet.binding.addDownloads.performClick()
        // The label changes once the download is queued, before DownloadManager reports anything.
        waitFor("the download queued") { sheet.binding.downloadTV.text == app.getString(R.string.downloading) }

        // The rows, and DownloadManager's requests for the 360p mp4 (the default preference) and the images.
        val dao = sheet.revoltDB1.getRevoltDAO()
        // The DAO methods are suspend functions, so each is run to completion here.
        val row = runBlocking { dao.getOfflineDownloadEntryById("SbB1e1Pf") }!!
        assertTrue(runBlocking { dao.isMediaIdExistsInDownloads("SbB1e1Pf") })
        assertEquals("Block One", runBlocking { dao.getMediaDataById("SbB1e1Pf") }.single().title)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Three requests for each episode: the video, the episode image and the series image.
        val requests = listOf(row.downloadId, row.imageDownloadId!!, row.seriesImageDownloadId!!).map { shadowOf(downloads.getRequest(it)) }
        // The 360p mp4 is chosen because that is the default quality preference.
        assertEquals(server.baseUrl() + "/jw/videos/SbB1e1Pf-360p.mp4", requests[0].uri.toString())
        assertEquals(listOf("SbB1e1Pf.mp4", "SbB1e1Pf.jpeg", "Street Beats.jpg"), requests.map { it.destination.lastPathSegment })
        waitFor("the stored download list") { prefs.getDownloadMediaData()?.playlist?.map { it.mediaid } == listOf("SbB1e1Pf") }

        // DownloadManager finishes them and broadcasts the completion.
        requests.forEach { it.status = DownloadManager.STATUS_SUCCESSFUL; it.totalSize = 1000; it.bytesSoFar = 1000 }
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, row.downloadId))
        waitFor("downloaded") { sheet.binding.downloadTV.text == app.getString(R.string.downloaded) }
        sheet.dismiss()
        AppDriver.idle()

        // Played from the downloads list: the local file, with the stored details.
        RxBus.sendDataForIndividualVideo(IndividualVideoPlayerRxEvent(
            parentPlaylist = prefs.getDownloadMediaData()!!.playlist,
            videoPath = DownloadUtils.getFilePathByDownloadId(app, row.downloadId).toString(), isDownload = true,
            imagePath = DownloadUtils.getFilePathByDownloadId(app, row.imageDownloadId!!).toString(), mediaId = "SbB1e1Pf"))
        RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
        val offline = driver.next() as IndividualVideoActivity
        waitFor("the offline details") { offline.binding!!.videoDescriptionContainer!!.seasonTextView.text == "Block One" }
        assertEquals(listOf(LicenseUtil.REFUSED), errorPanel(offline))
        // An offline item hides the more icon, so it has no actions sheet.
        assertEquals(View.GONE, offline.binding!!.videoDescriptionContainer!!.moreIv.visibility)

        // Removed again from the sheet.
        sheet = driver.openActions(video)
        assertEquals(app.getString(R.string.downloaded), sheet.binding.downloadTV.text.toString())
        sheet.binding.addDownloads.performClick()
        waitFor("removed") { sheet.binding.downloadTV.text == app.getString(R.string.download) }
        // Removing it clears the database row, the DownloadManager request and the stored download
        // list. A null list counts as empty.
        assertNull(runBlocking { dao.getOfflineDownloadEntryById("SbB1e1Pf") })
        assertFalse(runBlocking { dao.isMediaIdExistsInDownloads("SbB1e1Pf") })
        assertNull(downloads.getRequest(row.downloadId))
        assertEquals(emptyList<String>(), prefs.getDownloadMediaData()?.playlist.orEmpty().map { it.mediaid })
        sheet.dismiss()
        AppDriver.idle()
    }

    @Test
    fun aSecondDownloadKeepsTheFirstOnesStoredSources() {
        AppDriver.signedInUser()
        driver.launchToHome()
        val prefs = SharedPreferencesManager(app)
        waitFor("the series list") { prefs.getSeriesData() != null }
        // The first two items of the playlist are downloaded one after another, each waiting until
        // it is stored.
        for ((index, mediaId) in listOf(0 to "SbB1e1Pf", 1 to "SsA2e1Md")) {
            val sheet = driver.openActions(driver.openVideo("Tr8nd1Ng", index))
            sheet.binding.addDownloads.performClick()
            waitFor("$mediaId stored") { prefs.getDownloadMediaData()?.playlist.orEmpty().any { it.mediaid == mediaId } }
            sheet.dismiss()
            AppDriver.idle()
        }
        val first = prefs.getDownloadMediaData()!!.playlist!!.single { it.mediaid == "SbB1e1Pf" }
        // Every stored source of the first item still names its own media id after the second
        // download is added.
        assertTrue(first.sources!!.all { it.file!!.contains("SbB1e1Pf") })
    }

    @Test
    fun liveChannelPlaysWithItsGuideAndKeepsAReminder() {
        AppDriver.signedInUser()
        val main = driver.launchToHome()
        // The live channel's screen in the main screen's container, where its bottom bar calls put it.
        main.supportFragmentManager.beginTransaction().replace(R.id.flFragment, FastChannelsFragment()).commitNow()
        val live = main.supportFragmentManager.findFragmentById(R.id.flFragment)!!.requireView()
        val guide = live.findViewById<RecyclerView>(R.id.detailsRecyclerView)!!
        waitFor("the programme guide") { guide.childCount > 0 }
        // The live player sits inside the main screen, so its error panel is looked up there.
        assertEquals(listOf(LicenseUtil.REFUSED), errorPanel(main))
        assertEquals("LIVE", text(live, R.id.controlbar_live_btn_handler))

        // The programme on now heads the metadata and the guide.
        val schedules = ViewModelProvider(main)[MainViewModel::class.java].getLiveData.value!!.schedules!!
        val now = ZonedDateTime.now()
        // On now means started at or before now and ending after now. single fails if no programme
        // matches or if two overlap.
        val onNow = schedules.single { !ZonedDateTime.parse(it.startTime).isAfter(now) && ZonedDateTime.parse(it.endTime).isAfter(now) }
        assertEquals(app.getString(R.string.program_title_format, onNow.title, onNow.seasonNumber, onNow.episodeNumber, onNow.episodeTitle),
            text(live, R.id.programTitleTv))
        // The guide row's title puts the episode number before the episode title, so the text
        // after " E<n> " must be that title.
        assertEquals(onNow.episodeTitle, text(guide.getChildAt(0), R.id.programTitle_tv).substringAfter(" E${onNow.episodeNumber} "))
        // Rows are as tall as their quarter hours still to come; the time column starts at this one.
        val elapsed = Duration.between(ZonedDateTime.parse(onNow.startTime), now).toMinutes()
        // Each row is 54 dp per quarter hour still to come, minus 8 dp. With 20 minutes gone the
        // first row is 1 × 54 − 8 dp; with 5 gone it is 2 × 54 − 8. The second row always counts
        // 2.
        assertEquals(listOf(if (elapsed >= 15) 2 - elapsed / 15 else 2L, 2L).map { it.toInt() * Constants.dpToPx(app, 54) - Constants.dpToPx(app, 8) },
            (0..1).map { guide.getChildAt(it).layoutParams.height })
        val times = live.findViewById<RecyclerView>(R.id.timeRecyclerView)!!
        // The time column's first slot must be the first one HelperFunctions generates.
        assertEquals(HelperFunctions.generateTimeSlots().first(), text(times.getChildAt(0), R.id.schedule_time))

        // A pause by the viewer leaves live; the live button returns to it.
        val player = live.findViewById<com.jwplayer.pub.view.JWPlayerView>(R.id.JWPlayView)!!.player
        // A pause by the viewer leaves the live edge, and the button offers to go live again.
        player.fireEvent(EventType.PAUSE, PauseEvent(player, PlayerState.PLAYING, PauseReason.INTERACTION))
        assertEquals("GO LIVE", text(live, R.id.controlbar_live_btn_handler))
        live.findViewById<View>(R.id.controlbar_live_btn_handler)!!.performClick()
        assertEquals("LIVE", text(live, R.id.controlbar_live_btn_handler))

        // A programme's actions: the reminder keeps its content id.
        val next = schedules[schedules.indexOf(onNow) + 1]
        FastChannelActionFragment.newInstance(next).show(main.supportFragmentManager, "actions")
        // show is asynchronous; idling attaches the dialog before it is looked up by its tag.
        AppDriver.idle()
        val actions = main.supportFragmentManager.findFragmentByTag("actions") as FastChannelActionFragment
        val reminder = actions.requireView().findViewById<View>(R.id.set_remainder)!!
        // The first tap stores a reminder under the programme's contentId and selects the icon;
        // the second tap removes it.
        reminder.performClick()
        assertTrue(SharedPreferencesManager(app).isRemainderDataExists(next.contentId))
        assertTrue(actions.requireView().findViewById<View>(R.id.remainderIV)!!.isSelected)
        reminder.performClick()
        assertFalse(SharedPreferencesManager(app).isRemainderDataExists(next.contentId))
        actions.dismiss()
        AppDriver.idle()
    }

    @Test
    fun adMeasurementPixelIsSentOnEachReturnToTheApp() {
        // The server counts hits for the whole run, so only hits after this mark belong to this
        // test.
        val mark = server.pixelHits().size
        fun hitsSince() = server.pixelHits().drop(mark).map { it.toString() }
        driver.launch()
        val onboarding = driver.nextController()
        assertTrue(onboarding.get() is OnBoardingActivity)
        // The ANDROID_ID WatchDriver.start writes for each started activity.
        val device = "did=0123456789abcdef"
        waitFor("the start's pixel") { hitsSince().size == 2 }
        // The start sends two hits with the same segment, one without the device id and one with
        // it.
        assertEquals(setOf("{segment_id=28078, hc=7edf3688}", "{segment_id=28078, hc=7edf3688, $device}"), hitsSince().toSet())
        // The viewer leaves the app and comes back.
        onboarding.pause().stop().restart().start().resume()
        waitFor("the pixel on return") { hitsSince().size == 4 }

        // A guest goes on to a video, leaves the app from there and comes back.
        onboarding.get().findViewById<View>(R.id.doLaterTv)!!.performClick()
        onboarding.pause().stop()
        driver.next() as MainActivity
        val video = driver.controllerOf(driver.openVideo("Tr8nd1Ng", 0))
        video.pause().stop().restart().start().resume()
        // The video screen sends its own segment's hits on return; at least two are expected.
        waitFor("the video screen's pixel") {
            hitsSince().count { it.contains("segment_id=YOUR_RIVERY_PIXEL_ID") } >= 2
        }
        assertTrue(hitsSince().contains("{segment_id=YOUR_RIVERY_PIXEL_ID, hc=YOUR_RIVERY_PIXEL_KEY, $device}"))
    }
}
