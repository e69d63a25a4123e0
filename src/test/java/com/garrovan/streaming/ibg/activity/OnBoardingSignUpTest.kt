/*
 * Walks a new user through sign-up against the local server. The flow covers a re-created screen,
 * the country sheet, phone and password checks done on the device, a taken email, then
 * personalize, the intro video and verification. The screen reference is reassigned after
 * re-creation because the old activity is gone. The final checks ask the server, using the stored
 * session token, for the details it saved, so that each field typed on screen is matched to its
 * stored form.
 */
package com.garrovan.streaming.ibg.activity

import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.PASSWORD
import com.garrovan.streaming.ibg.activity.Onboarding.awaitText
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.text
import com.garrovan.streaming.ibg.activity.Onboarding.type
import com.garrovan.streaming.ibg.activity.Onboarding.view
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.CountryCodeBottomSheet
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.fragment.OnboardingPersonalizeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpVideoFragment
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment
import com.melrebex.revolt.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Sign up: email, country and phone, password rules, then personalize, the intro video and verification. */
@RunWith(AppTestRunner::class)
class OnBoardingSignUpTest {
    /**
     * One continuous flow: every value entered here is checked against the server's stored user at
     * the end.
     */
    @Test
    fun signUpPersonalizeAndReachVerification() {
        // An existing account supplies an email the server already holds, used to trigger the
        // taken-email error.
        val taken = Onboarding.account()
        var screen = Onboarding.start()
        screen.tap(R.id.signUpBtn)
        screen.shows<OnboardingSignUpFragment>()

        // Re-created as after a rotation, the screen starts again at marketing, without the open
        // country sheet.
        screen.tap(R.id.countryCode)
        // recreate returns a new activity, so every later step must use the reassigned reference.
        screen = AppDriver.recreate(screen) as OnBoardingActivity
        assertTrue(screen.supportFragmentManager.fragments.none { it is CountryCodeBottomSheet })
        screen.shows<OnboardingMarketingFragment>()
        screen.tap(R.id.signUpBtn)
        screen.shows<OnboardingSignUpFragment>()
        screen.tap(R.id.countryCode)
        // The sheet is a fragment that shows up asynchronously, and its list fills later. The wait
        // therefore polls until both exist and at least one row is laid out.
        var sheet: CountryCodeBottomSheet? = null
        AppDriver.waitFor("the country list") {
            sheet = screen.supportFragmentManager.fragments.filterIsInstance<CountryCodeBottomSheet>().firstOrNull()
            (sheet?.view?.findViewById<RecyclerView>(R.id.recyclerViewCountryCodes)?.childCount ?: 0) > 0
        }
        // Only rows that are laid out are searched, so the country name must be among the visible
        // children.
        val countries = sheet!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewCountryCodes)!!
        (0 until countries.childCount).map { countries.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewCountryName)!!.text == "United Kingdom" }.performClick()
        // performClick was called directly rather than through tap, so the screen is settled here
        // by hand.
        Onboarding.settle()
        assertEquals("\uD83C\uDDEC\uD83C\uDDE7", screen.text(R.id.textViewFlag))

        val phone = Onboarding.newPhone()
        screen.type(R.id.editTextEmail, taken)
        // newPhone always has 10 digits (for example 7678901234). Dropping the first digit leaves
        // 9 digits, such as 678901234, which the screen rejects without asking the server.
        screen.type(R.id.editTextPhoneNumber, phone.drop(1))
        // Lowercase letters alone fail the password rule, which requires a number, an uppercase
        // letter, a lowercase letter and a special character.
        screen.type(R.id.editTextPassword, "abcdefgh")
        screen.tap(R.id.createBtn)
        assertEquals("Please enter a valid phone number .", screen.text(R.id.textViewPhoneNumberError))
        assertEquals("Not so fast! Your password must have at least one number, uppercase, lowercase and special character.",
            screen.text(R.id.textViewPasswordError))

        // Now that phone and password pass, only the server can object, and it rejects the taken
        // email.
        screen.type(R.id.editTextPhoneNumber, phone)
        screen.type(R.id.editTextPassword, PASSWORD)
        screen.tap(R.id.createBtn)
        screen.awaitText(R.id.textViewEmailError, screen.getString(R.string.email_already_exist))

        val email = Onboarding.newEmail()
        screen.type(R.id.editTextEmail, email)
        screen.tap(R.id.toggleIcon)
        screen.tap(R.id.createBtn)
        screen.shows<OnboardingPersonalizeFragment>()

        val genres = screen.view<RecyclerView>(R.id.recyclerView)
        // The wait requires exactly 6 genre rows before one is picked.
        AppDriver.waitFor("the genres") { genres.childCount == 6 }
        // The third row's radio button is chosen; the server is later expected to hold Comedy as
        // the only genre.
        genres.getChildAt(2).findViewById<RadioButton>(R.id.radioBtn)!!.performClick()
        screen.type(R.id.edit_text_first_name, "Ada")
        screen.type(R.id.edit_text_last_name, "Stone")
        // Tapping the field opens the date dialog that pickBirthYear reads as the latest dialog.
        screen.tap(R.id.edit_text_birthday)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // A year 12 before the current one leaves OK disabled, so pickBirthYear returns without
        // pressing it and the dialog stays open for the next pick.
        assertFalse(Onboarding.pickBirthYear(year - 12).isEnabled) // under 13 years old
        Onboarding.pickBirthYear(1990)
        // The screen shows the year last (…/1990), while the server stores it first (1990/…).
        assertTrue(screen.text(R.id.edit_text_birthday).endsWith("/1990"))
        screen.tap(R.id.personalizeBtn)
        screen.shows<OnboardingSignUpVideoFragment>()
        // The intro video screen is shown first, then verification replaces it, so each one is
        // awaited in turn.
        screen.shows<OnboardingVerificationFragment>()

        val session = SharedPreferencesManager(AppDriver.app).getSignUpData()!!.data!!
        val user = Onboarding.api("v1/user/details", token = session.token)
        assertEquals(email, user["email"].asString)
        // The server stores the country's +44 prefix in front of the number typed with the UK
        // selected.
        assertEquals("+44$phone", user["phoneNumber"].asString)
        assertEquals("United Kingdom", user["countryCode"].asString)
        assertEquals("Ada Stone", user["firstName"].asString + " " + user["lastName"].asString)
        assertTrue(user["birthday"].asString.startsWith("1990/"))
        assertEquals("Comedy", user["genre"].asJsonArray.single().asString)
        assertFalse(user["eventNotification"].asBoolean)

        // Verification can be skipped, which leads straight to home.
        screen.tap(R.id.skip)
        assertTrue(AppDriver.followNext() is MainActivity)
    }
}
