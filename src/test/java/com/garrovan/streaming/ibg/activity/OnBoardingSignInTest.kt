/*
 * Drives the sign-in screen end to end against the local test server through the Onboarding
 * helpers, with each step building on the screen state the previous one left. Two verified
 * accounts are made first through the API: one is locked by repeated wrong passwords, and the
 * other signs in. Errors that appear with no server reply are read right after a tap. Server
 * replies are awaited with awaitText. The final checks read the stored session and the server's
 * device list before expecting MainActivity.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Intent
import android.preference.PreferenceManager
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.PASSWORD
import com.garrovan.streaming.ibg.activity.Onboarding.awaitText
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.tapLink
import com.garrovan.streaming.ibg.activity.Onboarding.text
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.LocalServer

/** Sign in with email and password: the field checks, the server's error codes, then home with a registered device. */
@RunWith(AppTestRunner::class)
class OnBoardingSignInTest {
    /**
     * Runs as one test because every stage starts on the sign-in screen the previous stage
     * returned to.
     */
    @Test
    fun signInWithEmailAndPassword() {
        // The first account only ever gets wrong passwords, so locking it out leaves the second
        // account free to sign in.
        val locked = Onboarding.account()
        val user = Onboarding.account()
        val screen = Onboarding.start()
        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()

        // With both fields empty, the two errors are already set when tap's settle returns, so
        // they are read directly instead of being awaited.
        screen.tap(R.id.signInBtn)
        assertEquals("Please enter your email address.", screen.text(R.id.textViewEmailError))
        assertEquals("Please enter your password.", screen.text(R.id.textViewPasswordError))

        // A freshly generated email has never been registered, so the server answers with its
        // unknown-account message.
        screen.type(R.id.editTextEmail, Onboarding.newEmail())
        screen.type(R.id.editTextPassword, PASSWORD)
        screen.tap(R.id.signInBtn)
        screen.awaitText(R.id.textViewEmailError, "We can't find an account with this email address.")
        screen.tapLink(R.id.textViewEmailError, "Sign Up")
        screen.shows<OnboardingSignUpFragment>()
        // Tapping the page heading on the sign-up screen leads back to sign-in, where the lockout
        // stage continues.
        screen.tap(R.id.pageheading)
        screen.shows<OnboardingSignInFragment>()

        // The loop makes exactly MAX_ATTEMPTS wrong tries. Only the first reply is awaited; each
        // later try relies on tap's settle for its call to return.
        repeat(LocalServer.MAX_ATTEMPTS) {
            screen.type(R.id.editTextEmail, locked)
            screen.type(R.id.editTextPassword, "Wrong1234#")
            screen.tap(R.id.signInBtn)
            if (it == 0) screen.awaitText(R.id.textViewPasswordError, "That password is incorrect.")
        }
        // The lockout message is awaited only after the last try has been sent.
        screen.awaitText(R.id.textViewPasswordError, "You have reached the maximum number of login attempts.")
        screen.tapLink(R.id.textViewPasswordError, "Contact Us")
        assertEquals("contact@company.example", Onboarding.sentMail().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        screen.type(R.id.editTextEmail, user)
        screen.type(R.id.editTextPassword, PASSWORD)
        screen.tap(R.id.signInBtn)
        // The session is written after the server replies, so the test polls for it instead of
        // reading it once.
        val prefs = SharedPreferencesManager(AppDriver.app)
        AppDriver.waitFor("the stored session") { prefs.getSignUpData() != null }
        assertEquals(PASSWORD, prefs.getPassword())
        val session = prefs.getSignUpData()!!.data!!
        assertEquals(user, session.user!!.email)
        // The device is registered with the new session before home opens (without a push
        // token: FCM has no key here, so its token task fails).
        val deviceId = PreferenceManager.getDefaultSharedPreferences(AppDriver.app).getString("deviceID", null)
        // The device list is fetched with the new session's token and is polled until it holds the
        // ID the app stored locally.
        AppDriver.waitFor("the device registration") {
            Onboarding.api("v1/get-all-devices", token = session.token).getAsJsonArray("result")
                .any { it.asJsonObject["deviceId"].asString == deviceId }
        }
        // followNext returns the next activity started, which must be home.
        assertTrue(AppDriver.followNext() is MainActivity)
    }
}
