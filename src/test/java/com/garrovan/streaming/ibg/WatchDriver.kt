package com.garrovan.streaming.ibg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.UniversalContextActionsFragment
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.RxBus
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.melrebex.revolt.R
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.LocalServer

/**
 * Starts the app's activities as AppDriver does, keeping their controllers, so a test can send the
 * app to the background and back and destroy what it started (their RxBus subscriptions end).
 */
class WatchDriver {
    private val controllers = mutableListOf<ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().also { controllers += it }
    }

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()

    /** Waits for the app to ask for an activity, and returns the intent it asked with. */
    fun nextIntent(): Intent {
        var intent: Intent? = null
        AppDriver.waitFor("an activity to start") {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    fun nextController(): ActivityController<Activity> = start(nextIntent())

    fun next(): Activity = nextController().get()

    fun controllerOf(activity: Activity) = controllers.first { it.get() === activity }

    fun destroyAll() = controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /** Launcher, splash, then home with the stored session. */
    fun launchToHome(): MainActivity {
        launch()
        val main = next() as MainActivity
        AppDriver.waitFor("the home screen") { AppDriver.visibleFragment(main) is HomeFragment }
        return main
    }

    /**
     * A home tile's tap: the row's items and the tapped one go to the video screen through RxBus,
     * and BaseActivity's routing starts it with its extras.
     */
    fun openVideo(playlistId: String, index: Int): IndividualVideoActivity {
        val items = playlist(playlistId)
        RxBus.sendDataForIndividualVideo(IndividualVideoPlayerRxEvent(items, items[index]))
        RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
        return next() as IndividualVideoActivity
    }

    /** The video screen's "more" icon: the context actions sheet, once it has loaded. */
    fun openActions(video: IndividualVideoActivity): UniversalContextActionsFragment {
        video.binding!!.videoDescriptionContainer!!.moreIv.performClick()
        AppDriver.idle()
        val sheet = video.supportFragmentManager.fragments.filterIsInstance<UniversalContextActionsFragment>().single()
        AppDriver.waitFor("the actions sheet") { sheet.binding.progressBar.visibility == View.GONE && sheet.binding.downloadTV.text.isNotEmpty() }
        return sheet
    }

    companion object {
        val server: LocalServer get() = TestServer.server

        /** A playlist as the CDN serves it to the app. */
        fun playlist(id: String): List<Playlist> = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + LocalServer.CDN + "v2/playlists/" + id).build()
        ).execute().use { Gson().fromJson(it.body!!.string(), JWPlaylistResponse::class.java).playlist!! }

        /**
         * A device with Google Play services keeps the push token FCM issued it; Robolectric has no
         * Play services, so the token is put where FCM keeps it (its store's "|T|<sender>|*" entry,
         * with the no-backup mark that tells the store it was not restored from a backup).
         * Firebase keeps its app and FCM its token store for the process, while Robolectric makes an
         * application per test: both start again on this one (through their test hooks), as on a device.
         */
        fun deviceHasPushToken() {
            val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
            app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*", JSONObject(mapOf(
                    "token" to "push-${System.nanoTime()}", "appVersion" to version,
                    "timestamp" to System.currentTimeMillis())).toString()).commit()
            File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
            FirebaseApp.clearInstancesForTest()
            FirebaseApp.initializeApp(app)
            FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        }

        fun text(view: View, id: Int): String = view.findViewById<TextView>(id)!!.text.toString()
    }
}
