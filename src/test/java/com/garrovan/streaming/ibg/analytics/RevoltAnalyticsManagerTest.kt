/*
 * Checks what the screens send through the analytics calls by reading it back from three places:
 * MobileCore's tracked actions, the AppsFlyer calls noted by ShadowAppsFlyer, and the AppsFlyer
 * and Firebase Analytics log lines. setUp clears the static recorders and prepares the
 * permissions, the measurement service binding and the log level the libraries need before any
 * event is sent. One test taps real buttons; the other calls setAnalyticsEvents directly and
 * checks how bundle values are turned into text.
 */
package com.garrovan.streaming.ibg.analytics

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.adobe.marketing.mobile.MobileCore
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.google.android.gms.measurement.AppMeasurementService
import com.melrebex.revolt.R
import java.util.AbstractMap.SimpleImmutableEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Events the screens send through RevoltAnalyticsManager, read back from each analytics service. */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["com.appsflyer"], shadows = [ShadowAppsFlyer::class])
class RevoltAnalyticsManagerTest {
    /**
     * A getter, so each use reads the current application from AppDriver.
     */
    private val app get() = AppDriver.app

    /**
     * Android grants the manifest's normal permissions at install and binds Firebase Analytics to the
     * app's own measurement service; Robolectric is told both.
     */
    @Before
    fun setUp() {
        // Both recorders are static lists that outlive a single test, so they are emptied before
        // each one.
        MobileCore.TRACKED_ACTIONS.clear()
        ShadowAppsFlyer.LOGGED.clear()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        // The service is created with the same START intent it is bound with, and the binder it
        // returns is served for its component name.
        val start = Intent("com.google.android.gms.measurement.START")
        val service = Robolectric.buildService(AppMeasurementService::class.java, start).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppMeasurementService::class.java), service.onBind(start))
        // The FA tag is made loggable at VERBOSE so the Firebase event lines reach ShadowLog,
        // where the test searches for them.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        AppDriver.online(true)
    }

    @Test
    fun signInTapsAreLoggedWithTheirParameters() {
        AppDriver.launch()
        val onboarding = AppDriver.followNext()
        AppDriver.waitFor("the marketing screen") { AppDriver.visibleFragment(onboarding) is OnboardingMarketingFragment }
        // The button is clicked directly, so the analytics calls happen before any waiting.
        onboarding.findViewById<View>(R.id.signInBtn)!!.performClick()

        val tap = mapOf("cta_name" to "Sign In", "screen_name" to "Marketing Screen", "app_platform" to "Android")
        // MobileCore records each action as a name and parameter map entry, so the expected entry
        // is compared by value.
        assertTrue(MobileCore.TRACKED_ACTIONS.contains(SimpleImmutableEntry("Button Tapped", tap)))
        assertTrue(ShadowAppsFlyer.LOGGED.contains("Button Tapped" to tap))
        // The library's own log line comes later, off the click's path, so it is polled for.
        AppDriver.waitFor("AppsFlyer to log the tap") {
            ShadowLog.getLogsForTag("AppsFlyer_6.13.0").any { it.msg.endsWith("sendTrackingWithEvent: Button Tapped") }
        }
        // Firebase logs the event under a snake-case name and lists parameters in an order the
        // test doesn't rely on, so each parameter is checked with contains.
        AppDriver.waitFor("Firebase Analytics to log the tap") {
            ShadowLog.getLogsForTag("FA").any {
                it.msg.startsWith("Logging event: origin=app,name=button_tapped,") &&
                    listOf("cta_name=Sign In", "screen_name=Marketing Screen", "app_platform=Android").all { p -> it.msg.contains(p) }
            }
        }

        // The sign-in screen's own Sign In also hands AppsFlyer a "logged_in" event.
        AppDriver.waitFor("the sign-in screen") { AppDriver.visibleFragment(onboarding) is OnboardingSignInFragment }
        // Sign In on the sign-in screen is tapped with empty fields, and the logged_in event and
        // the tap are still recorded.
        AppDriver.visibleFragment(onboarding)!!.requireView().findViewById<View>(R.id.signInBtn)!!.performClick()
        assertTrue(ShadowAppsFlyer.LOGGED.contains("logged_in" to mapOf("logged_in" to "logged_in")))
        assertTrue(MobileCore.TRACKED_ACTIONS.contains(SimpleImmutableEntry("Button Tapped",
            mapOf("cta_name" to "Sign In", "screen_name" to "Sign In Screen", "app_platform" to "Android"))))
    }

    @Test
    fun setAnalyticsEventsHandsAppsFlyerEachValueAsText() {
        // The bundle mixes a string, an int and a null, so each conversion to text is covered.
        val bundle = Bundle().apply {
            putString("series", "s1")
            putInt("episode", 3)
            putString("season", null)
        }
        app.setAnalyticsEvents("video_watched", bundle)
        // Exact equality also proves that setAnalyticsEvents logged nothing else: the int 3
        // arrives as "3", and the null as "null".
        assertEquals(listOf("video_watched" to mapOf("series" to "s1", "episode" to "3", "season" to "null")), ShadowAppsFlyer.LOGGED)
    }
}
