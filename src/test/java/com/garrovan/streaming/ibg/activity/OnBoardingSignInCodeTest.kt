/*
 * Signs in with a one-time code through the Onboarding helpers. The test checks that an empty
 * email is refused. It checks that codes of the wrong length never reach the server: as many short
 * tries as would lock the account still leave it open. It checks that a wrong six-digit code gets
 * the server's error. Finally the correct new code signs the user into MainActivity with their
 * email stored.
 */
package com.garrovan.streaming.ibg.activity

import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.awaitText
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.text
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.OnboardingSignInEnterCodeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInWithCodeFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.LocalServer

/** Sign in with a one-time code: ask for it, enter it (6 characters only), get a new one, then home. */
@RunWith(AppTestRunner::class)
class OnBoardingSignInCodeTest {
    @Test
    fun signInWithAOneTimeCode() {
        val user = Onboarding.account()
        val screen = Onboarding.start()
        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()
        screen.tap(R.id.signInCodeBtn)
        screen.shows<OnboardingSignInWithCodeFragment>()

        screen.tap(R.id.sendCodeBtn)
        // Tapping send with no email shows an error on the screen itself.
        assertEquals("Please enter your email address.", screen.text(R.id.textViewEmailError))
        screen.type(R.id.editTextEmail, user)
        val first = Onboarding.codeAfter(user) { screen.tap(R.id.sendCodeBtn) }
        screen.shows<OnboardingSignInEnterCodeFragment>()
        assertTrue(screen.text(R.id.signInViaTv).startsWith("We sent an email with a 6-Digit verification code to $user."))

        // Codes of other lengths are never sent: as many tries as lock an account leave it open.
        repeat(LocalServer.MAX_ATTEMPTS) {
            screen.type(R.id.otpView, first.take(5))
            screen.tap(R.id.continueBtn)
        }
        val code = Onboarding.codeAfter(user) { screen.tap(R.id.getNewCode) }
        // Picks a six-digit code that is sure to be wrong: 111111 when the real code is 000000,
        // and 000000 otherwise.
        screen.type(R.id.otpView, if (code == "000000") "111111" else "000000")
        screen.tap(R.id.continueBtn)
        screen.awaitText(R.id.textViewOptError, "The code you entered is incorrect. Please try again.")

        // One wrong try does not lock the account, so the real code still signs the user in.
        screen.type(R.id.otpView, code)
        screen.tap(R.id.continueBtn)
        assertTrue(AppDriver.followNext() is MainActivity)
        assertEquals(user, SharedPreferencesManager(AppDriver.app).getSignUpData()!!.data!!.user!!.email)
    }
}
