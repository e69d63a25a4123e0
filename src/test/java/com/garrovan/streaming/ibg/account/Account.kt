package com.garrovan.streaming.ibg.account

import android.app.Activity
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.visibleFragment
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.ProfileFragment
import com.garrovan.streaming.ibg.fragment.SettingFragment
import com.garrovan.streaming.ibg.models.DownloadsEntity
import com.garrovan.streaming.ibg.models.OfflineEntity
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.DownloadHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrebex.revolt.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.server.LocalServer

/**
 * Steps the account tests share: a signed-in user who starts the app on this device, the profile
 * tab and the settings screen reached by tapping, and calls to the local server as the user's
 * other devices make them.
 */
internal object Account {
    private val client = OkHttpClient()
    private var main: MainActivity? = null

    /** A backend call with the given session token; the HTTP code and the JSON body. */
    fun call(method: String, path: String, token: String?, body: String? = null): Pair<Int, JsonObject> {
        val request = Request.Builder().url(TestServer.server.baseUrl() + LocalServer.BACKEND + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        if (token != null) request.header("Authorization", "Bearer $token")
        return client.newCall(request.build()).execute().use {
            it.code to JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** A new session of the user, as signing in on another device gives. */
    fun signIn(email: String, password: String = "Abcdefg1#"): String =
        call("POST", "v1/user/signin", null, """{"username":"$email","password":"$password"}""").second
            .let { (it.getAsJsonObject("data") ?: it.getAsJsonObject("error").getAsJsonObject("result")) }
            .get("token").asString

    fun addDevice(token: String, deviceId: String, type: String, name: String) =
        call("POST", "v2/add-device-info", token,
            """{"deviceId":"$deviceId","deviceType":"$type","deviceModelName":"$name","deviceOs":"android","deviceAppVersion":"7.4"}""")

    fun storedDeviceId(): String? = PreferenceManager.getDefaultSharedPreferences(app).getString("deviceID", null)

    fun storedToken(): String? = SharedPreferencesManager(app).getSignUpData()?.data?.token

    /**
     * The app from its launcher with the stored session; this device is registered as sign-in
     * registers it (under the deviceID the splash screen stores), and home has loaded the series
     * data the profile matches its lists to.
     */
    fun start(): MainActivity {
        AppDriver.online(true)
        AppDriver.launch()
        addDevice(storedToken()!!, storedDeviceId()!!, "mobile", "This Phone")
        val main = AppDriver.followNext() as MainActivity
        this.main = main
        waitFor("the series data") { SharedPreferencesManager(app).getSeriesData() != null }
        return main
    }

    /**
     * Ends the test's MainActivity as the system would, so that it stops following RxBus, whose
     * navigation events go to every activity of the process (all tests share it).
     */
    fun finish() {
        val activity = main ?: return
        main = null
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        runCatching { instrumentation.callActivityOnPause(activity) }
        runCatching { instrumentation.callActivityOnStop(activity) }
        instrumentation.callActivityOnDestroy(activity)
    }

    /** The user leaves the app for another screen and comes back: MainActivity paused, then resumed. */
    fun leaveAndReturn(main: MainActivity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, true), ClassParameter.from(String::class.java, "return"))
    }

    fun openProfile(main: MainActivity): ProfileFragment {
        this.main = main
        // Home lays out its rows once loaded, whether or not it is still showing.
        waitFor("home loaded") {
            (visibleFragment(main) as? HomeFragment)?.let { it.view?.findViewById<RecyclerView>(R.id.outerRecyclerView)?.adapter != null } ?: true
        }
        main.binding.bottomNavigationBar.findViewById<View>(R.id.profile)!!.performClick()
        waitFor("the profile") { visibleFragment(main) is ProfileFragment }
        return visibleFragment(main) as ProfileFragment
    }

    fun openSettings(main: MainActivity): SettingFragment {
        openProfile(main).binding.settingButton.performClick()
        waitFor("the settings") { visibleFragment(main) is SettingFragment }
        return visibleFragment(main) as SettingFragment
    }

    fun settingsList(main: MainActivity): RecyclerView {
        waitFor("the settings") { visibleFragment(main) is SettingFragment }
        return visibleFragment(main)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /** Taps [row] of the settings screen that is showing; the view of the screen it opens. */
    inline fun <reified T : Fragment> openSetting(main: MainActivity, row: String): View {
        tapRow(settingsList(main), row)
        waitFor(row) { visibleFragment(main) is T }
        AppDriver.idle(500)
        return visibleFragment(main)!!.requireView()
    }

    /** Taps the row of a list whose texts include [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        waitFor("a row \"$text\"") { rowWith(list, text) != null }
        rowWith(list, text)!!.performClick()
    }

    fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppDriver.texts(it) }

    /** Presses the positive button of the confirmation dialog that is showing. */
    fun confirm(main: MainActivity) {
        lateinit var dialog: CustomDialog
        waitFor("a confirmation dialog") {
            val shown = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<CustomDialog>().lastOrNull { it.dialog?.isShowing == true }
            if (shown != null) dialog = shown
            shown != null
        }
        dialog.dialog!!.findViewById<TextView>(R.id.positiveBtn)!!.performClick()
    }

    /**
     * What downloading these episodes from their context sheet left on the device: the finished
     * DownloadManager entries, the Room rows and the stored watchlist of the downloads.
     */
    fun downloaded(main: MainActivity, vararg mediaIds: String): List<Long> {
        val downloadManager = app.getSystemService(DownloadManager::class.java)!!
        val dao = main.revoltDB1.getRevoltDAO()
        val ids = mediaIds.map { mediaId ->
            val id = downloadManager.enqueue(DownloadManager.Request(Uri.parse("${TestServer.server.baseUrl()}/jw/videos/$mediaId.mp4"))
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "$mediaId.mp4"))
            runBlocking {
                dao.addToMyDownloads(DownloadsEntity(0L, mediaId))
                dao.addToOfflineDownloads(OfflineEntity(mediaId, "Studio Sessions", id, null, null,
                    DownloadHelper.DownloadComplete.toString(), System.currentTimeMillis()))
            }
            id
        }
        val watchlist = client.newCall(Request.Builder().url(TestServer.server.baseUrl() + LocalServer.CDN +
                "apps/watchlists/zqgjyjqC?media_ids=" + mediaIds.joinToString(",")).build()).execute()
            .use { Gson().fromJson(it.body!!.string(), JWPlaylistResponse::class.java) }
        SharedPreferencesManager(app).setDownloadMediaData(watchlist)
        return ids
    }
}
