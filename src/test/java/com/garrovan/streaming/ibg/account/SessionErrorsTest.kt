package com.garrovan.streaming.ibg.account

import android.content.Intent
import android.widget.TextView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Session errors as MainRepository.handleErrorCodes meets them on the profile's My List call. */
@RunWith(AppTestRunner::class)
class SessionErrorsTest {
    @After
    fun finish() = Account.finish()

    @Test
    fun unauthorizedShowsSessionExpiredAndReturnsToOnboarding() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        Account.downloaded(main, "SsA1e1Xk")
        // The user signed all devices out from another one.
        Account.call("GET", "v1/logout-all", Account.signIn(email))
        Account.openProfile(main)
        waitFor("the session-expired dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Session expired", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // One button shows, and it reads OK.
        assertEquals(listOf("Session expired", "OK"), AppDriver.texts(dialog.window!!.decorView))
        dialog.findViewById<TextView>(R.id.positiveBtn)!!.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(SharedPreferencesManager(app).getSignUpData())
        assertTrue(main.revoltDB1.getRevoltDAO().getAllOfflineEntities().isEmpty())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheNewSessionStored() {
        AppDriver.signedInUser()
        val main = Account.start()
        val token = Account.storedToken()!!
        TestServer.server.expireSession(token)
        assertEquals(403, Account.call("GET", "v1/user/details", token).first)
        Account.openProfile(main)
        // The server takes the expired token at refreshtoken-signin and issues another in its place,
        // which the app stores for its next calls (after clearing the stored session first).
        waitFor("a working session stored") {
            Account.storedToken().let { it != token && Account.call("GET", "v1/user/details", it).first == 200 }
        }
        assertEquals(401, Account.call("GET", "v1/user/details", token).first)
    }

    @Test
    fun lockedAccountClearsThePreferencesButTheDeviceIdAndFirstRunFlag() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        val deviceId = Account.storedDeviceId()
        // Someone fails to sign in to the account on another device until it locks.
        repeat(5) { Account.call("POST", "v1/user/signin", null, """{"username":"$email","password":"Wrong1#pass"}""") }
        Account.openProfile(main)
        waitFor("the preferences cleared") { SharedPreferencesManager(app).getSignUpData() == null }
        assertFalse(SharedPreferencesManager(app).getFirstTime())
        assertEquals(deviceId, Account.storedDeviceId())
    }
}
