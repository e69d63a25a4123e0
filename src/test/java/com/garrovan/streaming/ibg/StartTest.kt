/*
 * Launches the app from the manifest's launcher against the shared local server and checks where
 * each start lands. A new user reaches onboarding's marketing screen, a stored session reaches
 * home, and no network reaches the no-connection screen. A remote-config minimum Android version
 * above the app's shows a force-update dialog. Each test starts online.
 */
package com.garrovan.streaming.ibg

import com.garrovan.streaming.ibg.AppDriver.followNext
import com.garrovan.streaming.ibg.AppDriver.launch
import com.garrovan.streaming.ibg.AppDriver.online
import com.garrovan.streaming.ibg.AppDriver.visibleFragment
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.NoConnectionActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.activity.SplashScreenActivity
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.utils.ForceUpdateCustomDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The start from the manifest's launcher, against the local server. */
@RunWith(AppTestRunner::class)
class StartTest {
    private val server = TestServer.server

    @Before
    fun setUp() = online(true)

    /**
     * The server is shared by every test in the run, so the minimum version is put back to 7.4
     * after each test and does not carry into the next.
     */
    @After
    fun resetConfig() = server.setRemoteConfig("minimum_support_version", """{"android": "7.4"}""")

    @Test
    fun newUserLandsOnTheMarketingScreen() {
        assertTrue(launch() is SplashScreenActivity)
        val next = followNext()
        assertTrue(next is OnBoardingActivity)
        // The marketing fragment is attached after the activity starts, so the check polls rather
        // than asserting once.
        waitFor("the marketing screen") { visibleFragment(next) is OnboardingMarketingFragment }
    }

    @Test
    fun storedTokenLandsOnHome() {
        // Stores a signed-in session before launch, so the splash finds a token and routes to
        // home.
        AppDriver.signedInUser()
        launch()
        val next = followNext()
        assertTrue(next is MainActivity)
        waitFor("the home screen") { visibleFragment(next) is HomeFragment }
    }

    @Test
    fun offlineLandsOnNoConnection() {
        online(false)
        launch()
        assertTrue(followNext() is NoConnectionActivity)
    }

    @Test
    fun newerMinimumVersionShowsTheForceUpdateDialog() = assertForceUpdate("7.5")

    /**
     * The minor part has two digits. Only a part-by-part comparison ranks 7.10 above 7.4; read as
     * a decimal it would be 7.1.
     */
    @Test
    fun newerTwoDigitMinorVersionShowsTheForceUpdateDialog() = assertForceUpdate("7.10")

    @Test
    fun unreadableMinimumVersionGoesOn() {
        // An empty value cannot be read as a version, and the start goes on to onboarding as if no
        // minimum were set.
        server.setRemoteConfig("minimum_support_version", "")
        launch()
        assertTrue(followNext() is OnBoardingActivity)
    }

    private fun assertForceUpdate(minimumVersion: String) {
        server.setRemoteConfig("minimum_support_version", """{"android": "$minimumVersion"}""")
        val splash = launch() as SplashScreenActivity
        waitFor("the force-update dialog") {
            splash.supportFragmentManager.fragments.any { it is ForceUpdateCustomDialog && it.dialog?.isShowing == true }
        }
        // Four more seconds of idling start no activity, so the dialog holds the start instead of
        // the splash moving on.
        AppDriver.idle(4000)
        assertTrue(shadowOf(AppDriver.app).nextStartedActivity == null)
    }
}
