/*
 * Signs an unverified account in by phone, captures the email and phone codes the server sends,
 * and exercises the verification screen. That screen requires six characters per code, reports
 * each wrong code separately, locks after MAX_ATTEMPTS wrong tries, and accepts a freshly
 * requested code. The server's verified flags are read back with the session token saved at
 * sign-in, and the locally stored user is checked at the end.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Intent
import android.view.View
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.PASSWORD
import com.garrovan.streaming.ibg.activity.Onboarding.awaitText
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.tapLink
import com.garrovan.streaming.ibg.activity.Onboarding.text
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.activity.Onboarding.view
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.LocalServer

/** An unverified account signs in by phone and enters the codes it was sent. */
@RunWith(AppTestRunner::class)
class OnBoardingVerificationTest {
    /**
     * Returns a six-digit code guaranteed to differ from the real one: "000000" gives "111111",
     * and any other code gives "000000".
     */
    private fun wrong(code: String) = if (code == "000000") "111111" else "000000"

    @Test
    fun verifyEmailAndPhoneCodes() {
        val phone = Onboarding.newPhone()
        // The account is created with the same +1 number that the sign-in types without its
        // prefix; verified = false leaves both codes unentered.
        val email = Onboarding.account(phone = "+1$phone", verified = false)
        val screen = Onboarding.start()
        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()
        // Switches the form to phone sign-in before the number field is typed into.
        screen.tap(R.id.phoneNumberBtn)
        screen.type(R.id.editTextPhoneNumber, phone)
        screen.type(R.id.editTextPassword, PASSWORD)
        lateinit var phoneCode: String
        // Each codeAfter counts the outbox before its action and waits for a new entry to its own
        // recipient. Nesting them lets one sign-in tap yield both codes, in either order, while
        // the codes sent at account creation are ignored.
        val emailCode = Onboarding.codeAfter(email) {
            phoneCode = Onboarding.codeAfter("+1$phone") { screen.tap(R.id.signInBtn) }
        }
        screen.shows<OnboardingVerificationFragment>()
        assertEquals("We've sent verification codes to your email ($email) and phone number (+1$phone)." +
            " The codes may take a few minutes to arrive.", screen.text(R.id.verificationDetails))
        val token = SharedPreferencesManager(AppDriver.app).getSignUpData()!!.data!!.token
        fun verified(which: String) = Onboarding.api("v1/user/details", token = token)[which].asBoolean

        screen.tapLink(R.id.contactUsTv, "Contact Us")
        assertEquals("I Need Help Verifying My Email Address and Phone Number",
            Onboarding.sentMail().getStringExtra(Intent.EXTRA_SUBJECT))

        // Each code must have 6 characters before anything is sent.
        screen.type(R.id.emailOtpView, emailCode)
        // Five characters for the phone code keep the screen from sending anything, so the email
        // code, although correct, stays unverified.
        screen.type(R.id.phoneOtpView, phoneCode.take(5))
        screen.tap(R.id.completedBtn)
        assertTrue(!verified("is_email_verified"))

        // A wrong email code with the right phone code verifies the phone alone: only the email
        // error appears, and the phone error stays gone.
        screen.type(R.id.emailOtpView, wrong(emailCode))
        screen.type(R.id.phoneOtpView, phoneCode)
        screen.tap(R.id.completedBtn)
        screen.awaitText(R.id.textViewEmailOptError, "The code you entered is incorrect. Please try again.")
        assertEquals(View.GONE, screen.view<View>(R.id.textViewPhoneOptError).visibility)
        assertTrue(verified("is_phone_number_verified"))

        // One wrong try was already made, so MAX_ATTEMPTS - 1 more taps with the same wrong email
        // code reach the limit (for example, 1 + 4 = 5).
        repeat(LocalServer.MAX_ATTEMPTS - 1) { screen.tap(R.id.completedBtn) }
        screen.awaitText(R.id.textViewEmailOptError, "You have reached the maximum number of attempts. Contact Us")
        screen.tapLink(R.id.textViewEmailOptError, "Contact Us")
        val mail = Onboarding.sentMail()
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Account Lockout After Max Login Attempts", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // Requesting a new email code after lockout yields a code that the test expects to be
        // accepted and to lead home.
        screen.type(R.id.emailOtpView, Onboarding.codeAfter(email) { screen.tap(R.id.emailGetNewCode) })
        screen.tap(R.id.completedBtn)
        assertTrue(AppDriver.followNext() is MainActivity)
        assertTrue(verified("is_email_verified"))
        // The locally stored user must also show both flags as verified, not just the server.
        val user = SharedPreferencesManager(AppDriver.app).getSignUpData()!!.data!!.user!!
        assertEquals(true, user.isEmailVerified)
        assertEquals(true, user.isPhoneNumberVerified)
    }
}
