/*
 * Calls OnBoardingActivityViewModel directly against the test server to show which LiveData each
 * sign-in reply lands in. signInLiveData serves the password screen and signInCodeLiveData serves
 * the code screens. The test also shows how 202 replies and replies without an error code are
 * reshaped. The second test sets the remote flag skipOTPVerification to true. With it, an
 * unverified account signs in and a fresh sign-up reaches MainActivity without a code screen.
 */
package com.garrovan.streaming.ibg.activity

import androidx.lifecycle.ViewModelProvider
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.PASSWORD
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.OnboardingPersonalizeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The branches sign-in rests on: the server's 200 and 202 replies, its error codes, and the remote skip of verification. */
@RunWith(AppTestRunner::class)
class OnBoardingSignInBranchesTest {
    /**
     * Sets the flag back after each test, so "true" does not carry over to later tests that use
     * the same server.
     */
    @After
    fun resetConfig() = Onboarding.server.setRemoteConfig("skipOTPVerification", "false")

    @Test
    fun signInRepliesReachTheScreenThatAskedForThem() {
        val verified = Onboarding.account()
        val unverified = Onboarding.account(verified = false)
        // ViewModelProvider on the activity returns its activity-scoped instance.
        val model = ViewModelProvider(Onboarding.start())[OnBoardingActivityViewModel::class.java]
        // Clears both LiveData before each request, so the wait sees only this request's reply.
        // Returns the pair (password-screen reply, code-screen reply).
        fun signIn(request: SignInRequest): Pair<SignUpResponse?, SignUpResponse?> {
            model.signInLiveData.value = null
            model.signInCodeLiveData.value = null
            model.doSignIn(request)
            AppDriver.waitFor("the sign-in reply") { model.signInLiveData.value != null || model.signInCodeLiveData.value != null }
            return model.signInLiveData.value to model.signInCodeLiveData.value
        }

        // 200: passed on as it came, to the password screen.
        val signedIn = signIn(SignInRequest(verified, PASSWORD)).first!!
        assertTrue(signedIn.status)
        assertEquals(verified, signedIn.data!!.user!!.email)
        // 202: the session under error.result is rebuilt as data, its message put in errorCode.
        val pending = signIn(SignInRequest(unverified, PASSWORD)).first!!
        assertTrue(pending.status)
        assertEquals(unverified, pending.data!!.user!!.email)
        // The token length is only a loose check that a real token was rebuilt from error.result.
        assertTrue(pending.data!!.token!!.length >= 100)
        assertEquals(pending.message, pending.errorCode)
        // 200 with an error code: passed on as it came.
        val wrong = signIn(SignInRequest(verified, "Wrong1234#")).first!!
        assertEquals(false, wrong.status)
        assertEquals("ERR_002", wrong.errorCode)
        // A request with a method goes to the code screens; a failure without a code gets its message as code.
        val (none, notVerified) = signIn(SignInRequest(unverified, method = "access_code"))
        assertNull(none)
        assertEquals(false, notVerified!!.status)
        assertEquals(notVerified.message, notVerified.errorCode)
        // A verified account gets a successful reply on the code channel.
        assertTrue(signIn(SignInRequest(verified, method = "access_code")).second!!.status)
    }

    @Test
    fun remoteConfigSkipsVerificationAfterSignUpAndSignIn() {
        Onboarding.server.setRemoteConfig("skipOTPVerification", "true")
        val unverified = Onboarding.account(verified = false)
        val screen = Onboarding.start()
        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()
        screen.type(R.id.editTextEmail, unverified)
        screen.type(R.id.editTextPassword, PASSWORD)
        screen.tap(R.id.signInBtn)
        assertTrue(AppDriver.followNext() is MainActivity)

        // Signed out as the app signs out, keeping the device's id.
        SharedPreferencesManager(AppDriver.app).clearSharedPrefsExcept(listOf("deviceID", "isFirstTime"))
        val again = Onboarding.start()
        again.tap(R.id.signUpBtn)
        again.shows<OnboardingSignUpFragment>()
        again.type(R.id.editTextEmail, Onboarding.newEmail())
        again.type(R.id.editTextPhoneNumber, Onboarding.newPhone())
        again.type(R.id.editTextPassword, PASSWORD)
        again.tap(R.id.createBtn)
        again.shows<OnboardingPersonalizeFragment>()
        again.type(R.id.edit_text_first_name, "Ada")
        again.type(R.id.edit_text_last_name, "Stone")
        again.tap(R.id.edit_text_birthday)
        // Picks 1990 as the birth year in the date picker.
        Onboarding.pickBirthYear(1990)
        again.tap(R.id.personalizeBtn)
        // Allows 20000 for this wait, longer than the default used by the other followNext calls.
        assertTrue(AppDriver.followNext(20000) is MainActivity)
    }
}
