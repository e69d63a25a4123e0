/*
 * Runs the app's launch sequence. After the layout is shown and dependencies are injected, it
 * checks connectivity once. When online, it fetches a remote minimum supported version and
 * compares it with the built-in installed version, then either shows a force-update dialog or
 * moves on. Moving on goes through a notification-permission check on Android 13 and later, then
 * waits three seconds on the main-thread handler before opening the main screen when a token is
 * present, or onboarding otherwise. On the first run it also stores a random device ID in the
 * default preferences.
 */
package com.garrovan.streaming.ibg.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ForceUpdateCustomDialog
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.melrebex.revolt.databinding.ActivitySplashScreenBinding

import java.util.UUID

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class SplashScreenActivity : AppCompatActivity(), NetworkTracker.NetworkStatusChangedListener {

    @Inject lateinit var authHelper: AuthHelper
    @Inject lateinit var mainRepository: MainRepository
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesManager

    private lateinit var binding: ActivitySplashScreenBinding
    private lateinit var handler: Handler
    private lateinit var networkTracker: NetworkTracker

    private val remoteConfig = Firebase.remoteConfig
    /**
     * A zero interval makes every fetchAndActivate call go to the server instead of reusing a
     * recently fetched result.
     */
    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = 0
    }

    private val dialog = ForceUpdateCustomDialog()

    /**
     * Clearing every pending message on the shared handler stops a scheduled three-second
     * navigation from opening the next screen after this activity has already finished.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handler.removeCallbacksAndMessages(null)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        handler = Handler(Looper.getMainLooper())
        networkTracker = NetworkTracker(applicationContext, this)
        (application as RevoltApplication).applicationComponent.inject(this)

        // This lets the window lay out past the screen's normal bounds, so the splash content can
        // extend under the system bars.
        window.setFlags(
                     WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                     WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Connectivity is read only here, so a network change after launch does not restart or
        // resume this flow.
        if (networkTracker.isOnline) {
            checkUpdateAndContinue()
        }
        else {
            // When offline, the splash stays in the back stack and schedules no navigation of its
            // own.
            startActivity(Intent(this@SplashScreenActivity, NoConnectionActivity::class.java))
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // sharedPreferencesManager is usable here only because injection ran earlier in onCreate.
        // A new ID is written only when none is stored, and the first-time flag is cleared inside
        // that same branch.
        if (sharedPreferencesManager.getFirstTime()) {
            val checkDevId = prefs.getString("deviceID", "")
            if (checkDevId.isNullOrEmpty()) {
                val devId = UUID.randomUUID().toString()
                val editor = prefs.edit()
                editor.putString("deviceID", devId)
                editor.apply()
                sharedPreferencesManager.setFirstTime(false)
            }
        }
    }

    /**
     * Both branches wait 3000 ms on the main handler and then finish, so the splash is not left in
     * the back stack behind the next screen.
     */
    private fun goNext() {
        if (authHelper.isTokenPresent()) {
            handler.postDelayed({
                startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                finish()
            }, 3000L)
        } else {
            handler.postDelayed({
                startActivity(Intent(this@SplashScreenActivity, OnBoardingActivity::class.java))
                finish()
            }, 3000L)
        }
    }

    /**
     * Any result for this request code continues the flow, whether granted or denied, because
     * grantResults is never read. Other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                goNext()
            }
        }
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {
        // no-op.
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from TIRAMISU (API 33). Below that, or when
     * notifications are already enabled, there is no prompt. Otherwise the flow resumes in
     * onRequestPermissionsResult.
     */
    private fun checkNotificationPermissionAndContinue() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                goNext()
            } else {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE)
            }
        } else {
            goNext()
        }
    }

    private fun checkUpdateAndContinue() {
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The activity-bound listener is removed when the activity stops. A failed fetch continues
        // exactly as if the installed version were supported.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val remoteConfigInJson = remoteConfig.getString("minimum_support_version")
                    val installedVersion = "7.4"
                    // A value that is not a JSON object or has no "android" key is treated like a
                    // supported version.
                    val minimumSupportedVersion = try {
                        val jsonObject = JSONObject(remoteConfigInJson)
                        jsonObject.getString("android")
                    } catch (e: JSONException) {
                        installedVersion
                    }
                    // Versions compare part by part as numbers: "7.5" against "7.4" is positive
                    // and shows the dialog, while "7.4" gives zero and continues.
                    val comparisonResult = compareVersions(minimumSupportedVersion, installedVersion)
                    if (comparisonResult > 0) {
                        showDialog()
                    } else {
                        checkNotificationPermissionAndContinue()
                    }
                } else {
                    checkNotificationPermissionAndContinue()
                }
            }
    }

    /**
     * Returns the sign of the first differing part. For "7.10" against "7.4", the parts are [7,10]
     * and [7,4], so 10 vs 4 gives 1. For "7.4" against "7.4.0", the missing part pads to 0, giving
     * 0. A non-numeric part such as "x" counts as 0.
     */
    private fun compareVersions(first: String, second: String): Int {
        val a = first.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = second.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * After the dialog is shown, no navigation is scheduled, so the flow stops here.
     */
    private fun showDialog() {
        dialog.show(supportFragmentManager, "Exit Dialog")
    }

    companion object {
        /**
         * This code identifies the notification request when its result arrives in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 101
    }
}
