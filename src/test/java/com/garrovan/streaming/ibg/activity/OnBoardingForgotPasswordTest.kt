/*
 * Walks OnBoardingActivity through a forgotten password with the Onboarding helpers. First a phone
 * number with no account gets an error, and that error's Sign Up link leads away and back. Then an
 * email reset checks the code rules: a short code is never sent, and a newly requested code is
 * accepted. Next the reset form checks password strength and that both passwords match. Finally
 * the app signs in by itself into MainActivity, stores the new password and shows a success banner
 * on home.
 */
package com.garrovan.streaming.ibg.activity

import android.view.View
import android.widget.TextView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.awaitText
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.tapLink
import com.garrovan.streaming.ibg.activity.Onboarding.text
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.activity.Onboarding.view
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.ForgetPasswordResetFragment
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingForgetPasswordVerificationFragment
import com.garrovan.streaming.ibg.fragment.OnboardingForgotPasswordFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Forgot password: the emailed code, a new password, then the automatic sign-in and the banner on home. */
@RunWith(AppTestRunner::class)
class OnBoardingForgotPasswordTest {
    @Test
    fun resetAForgottenPassword() {
        // account() returns the email of an existing account. The test types it and later compares
        // it with the stored email.
        val user = Onboarding.account()
        val screen = Onboarding.start()
        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()
        screen.tap(R.id.forgotPasswordTv)
        screen.shows<OnboardingForgotPasswordFragment>()

        screen.tap(R.id.phoneNumberBtn)
        // newPhone belongs to no account, so the server reports no match.
        screen.type(R.id.editTextPhoneNumber, Onboarding.newPhone())
        screen.tap(R.id.continueBtn)
        screen.awaitText(R.id.textViewPhoneNumberError, "We can't find an account with those details.")
        // Taps the "Sign Up" span inside the error text.
        screen.tapLink(R.id.textViewPhoneNumberError, "Sign Up")
        screen.shows<OnboardingSignUpFragment>()
        // The heading acts as back and returns to the forgotten-password screen.
        screen.tap(R.id.pageheading)
        screen.shows<OnboardingForgotPasswordFragment>()

        screen.tap(R.id.emailAddressBtn)
        screen.type(R.id.editTextEmail, user)
        // codeAfter runs the tap and returns the code sent to this user. This first code is only
        // used to build a code that is too short.
        val first = Onboarding.codeAfter(user) { screen.tap(R.id.continueBtn) }
        screen.shows<OnboardingForgetPasswordVerificationFragment>()
        assertTrue(screen.text(R.id.signInViaTv).startsWith("We sent an email with a 6-Digit verification code to $user."))
        // Types five characters of the six-digit code.
        screen.type(R.id.otpView, first.take(5))
        screen.tap(R.id.continueBtn)
        // A short code is not sent, so no "incorrect code" reply comes back.
        assertEquals(View.GONE, screen.view<View>(R.id.textViewOptError).visibility)
        // Asks for a new code and types it in full. The new code is the one that opens the reset
        // screen.
        screen.type(R.id.otpView, Onboarding.codeAfter(user) { screen.tap(R.id.getNewCode) })
        screen.tap(R.id.continueBtn)
        screen.shows<ForgetPasswordResetFragment>()

        screen.type(R.id.editTextNewPassword, "weakpassword")
        screen.tap(R.id.submitBtn)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.passwordValidationView).visibility)
        screen.type(R.id.editTextNewPassword, "Newpass12#")
        // The two passwords differ only in their last character.
        screen.type(R.id.editTextConfrimPassword, "Newpass12%")
        screen.tap(R.id.submitBtn)
        // The apostrophe is U+2019, and it must match exactly.
        assertEquals("Those passwords don\u2019t match. Please try again.", screen.text(R.id.textViewConfirmPasswordError))
        screen.type(R.id.editTextConfrimPassword, "Newpass12#")
        screen.tap(R.id.submitBtn)

        // followNext returns the next started activity. The cast fails if that activity is not
        // MainActivity.
        val home = AppDriver.followNext() as MainActivity
        assertEquals("Newpass12#", SharedPreferencesManager(AppDriver.app).getPassword())
        assertEquals(user, SharedPreferencesManager(AppDriver.app).getSignUpData()!!.data!!.user!!.email)
        home.shows<HomeFragment>()
        val banner = home.view<View>(R.id.customNotificationLayout)
        // The banner shows up later than home does, so the test polls for it.
        AppDriver.waitFor("the reset banner") { banner.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.password_reset_successful), banner.findViewById<TextView>(R.id.message)!!.text.toString())
    }
}
