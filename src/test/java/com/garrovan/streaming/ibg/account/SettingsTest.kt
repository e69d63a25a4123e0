/*
 * Drives a signed-in app through the settings list and the screens its rows open, then checks each
 * result in three places: on screen, on the test server and in local storage. Each test signs a
 * user in with AppDriver.signedInUser, starts the main activity with Account.start and opens
 * settings before tapping a row. Account.finish runs after every test. Server state is read back
 * through Account.call with the stored token, so a change only counts once the server reports it
 * too. Local state is read from SharedPreferencesManager, the app's database, the DownloadManager
 * shadow and a separate "DownloadPreferences" store.
 */
package com.garrovan.streaming.ibg.account

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.visibleFragment
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.AccountFragment
import com.garrovan.streaming.ibg.fragment.ChangePasswordFragment
import com.garrovan.streaming.ibg.fragment.ChangeUsernameFragment
import com.garrovan.streaming.ibg.fragment.ContactUsFragment
import com.garrovan.streaming.ibg.fragment.DownloadsFragment
import com.garrovan.streaming.ibg.fragment.NotificationsFragment
import com.garrovan.streaming.ibg.fragment.PrivacyPolicyFragment
import com.garrovan.streaming.ibg.fragment.TermsFragment
import com.melrebex.revolt.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings and the screens it opens: account, notifications, downloads. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * JUnit runs this after each test, pass or fail, so Account.finish still runs when an
     * assertion stops a test early.
     */
    @After
    fun finish() = Account.finish()

    /**
     * Reads the user as the server holds them. Account.call returns a pair; this keeps the second
     * part, the JSON body, and drops the first, the status code that SessionErrorsTest compares
     * with 200, 401 and 403.
     */
    private fun details(token: String) = Account.call("GET", "v1/user/details", token).second

    @Test
    fun settingsOpenTheirScreensAndSignOutWipesThisDevice() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        // Makes exactly one download before sign-out. The downloadIds.single() call at the end
        // needs exactly one id, and the sign-out checks rely on this download being present.
        val downloadIds = Account.downloaded(main, "SbB1e1Pf")
        Account.openSettings(main)
        val list = Account.settingsList(main)
        // Every row must hold exactly one text, or single() throws. Devices is listed here but is
        // not tapped in the loop below.
        assertEquals(listOf("Account", "Notifications", "Downloads", "Devices", "Contact Us", "Terms of Use", "Privacy Policy"),
            (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)).single() })
        // For each row, the test taps it, waits for the expected fragment, then presses back to
        // reach the list again. The list is fetched anew on each pass, so every tap goes to the
        // list that is currently shown.
        for ((row, screen) in listOf("Account" to AccountFragment::class.java, "Notifications" to NotificationsFragment::class.java,
                "Downloads" to DownloadsFragment::class.java, "Contact Us" to ContactUsFragment::class.java,
                "Terms of Use" to TermsFragment::class.java, "Privacy Policy" to PrivacyPolicyFragment::class.java)) {
            Account.tapRow(Account.settingsList(main), row)
            waitFor(row) { screen.isInstance(visibleFragment(main)) }
            main.onBackPressedDispatcher.onBackPressed()
        }

        // Read before sign-out so the test can show that sign-out keeps the device id.
        val deviceId = Account.storedDeviceId()
        // The returned list is not used here. The sign-out button is then looked up on whichever
        // fragment is visible.
        Account.settingsList(main)
        visibleFragment(main)!!.requireView().findViewById<View>(R.id.signOutBtn)!!.performClick()
        // Account.confirm answers the confirmation that sign-out shows before it acts.
        Account.confirm(main)
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Signs in again as the same user to get a second session. That session can list devices
        // after this device's own token is gone. The check polls because the device may be deleted
        // on the server after onboarding has already started.
        val elsewhere = Account.signIn(email)
        waitFor("the device deleted on the server") {
            Account.call("GET", "v1/get-all-devices", elsewhere).second.getAsJsonArray("result").isEmpty
        }
        val prefs = SharedPreferencesManager(app)
        // Sign-out clears the session but keeps the first-run flag at false and keeps the device
        // id. It also empties the offline entities and the downloads table, and removes the
        // DownloadManager request.
        assertNull(prefs.getSignUpData())
        assertFalse(prefs.getFirstTime())
        assertEquals(deviceId, Account.storedDeviceId())
        assertTrue(main.revoltDB1.getRevoltDAO().getAllOfflineEntities().isEmpty())
        // getAllDownloads is a suspend function, so runBlocking calls it from the test thread.
        assertTrue(runBlocking { main.revoltDB1.getRevoltDAO().getAllDownloads() }.isEmpty())
        assertNull(shadowOf(app.getSystemService(DownloadManager::class.java)!!).getRequest(downloadIds.single()))
    }

    @Test
    fun accountShowsTheUserAndDeletesTheAccountAfterConfirming() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        Account.openSettings(main)
        // Opens the Account row and returns its view, typed as AccountFragment.
        val account = Account.openSetting<AccountFragment>(main, "Account")
        assertEquals("Test User", account.findViewById<EditText>(R.id.fnameET)!!.text.toString())
        assertEquals(email, account.findViewById<EditText>(R.id.emailET)!!.text.toString())
        // The user has no phone number: its field stays empty and the rest is still filled.
        assertEquals("", account.findViewById<EditText>(R.id.phoneET)!!.text.toString())
        // The password field shows eight dots in place of the real password.
        assertEquals("........", account.findViewById<EditText>(R.id.passwordET)!!.text.toString())
        account.findViewById<View>(R.id.deleteMyAccountButton)!!.performClick()
        Account.confirm(main)
        // peekNextStartedActivity reads the next activity without consuming it, so this check can
        // poll again and again.
        waitFor("onboarding") { shadowOf(app).peekNextStartedActivity()?.component?.className == OnBoardingActivity::class.java.name }
        assertNull(SharedPreferencesManager(app).getSignUpData())
        // After deletion, signing in with the test account's password gets "User not found" back.
        val signIn = Account.call("POST", "v1/user/signin", null, """{"username":"$email","password":"Abcdefg1#"}""").second
        assertEquals("User not found", signIn.get("message").asString)
    }

    @Test
    fun changeNameFallsBackToTheStoredNameForAnEmptyField() {
        AppDriver.signedInUser()
        val main = Account.start()
        Account.openSettings(main)
        // Tapping the name field opens the change-name screen.
        Account.openSetting<AccountFragment>(main, "Account").findViewById<View>(R.id.fnameET)!!.performClick()
        waitFor("change name") { visibleFragment(main) is ChangeUsernameFragment }
        AppDriver.idle(500)
        val screen = visibleFragment(main)!!.requireView()
        // The profile icon object is captured here. The identity check (!==) at the end requires
        // the name change to put a new icon object in its place.
        val icon = main.binding.bottomNavigationBar.menu.findItem(R.id.profile).icon
        screen.findViewById<EditText>(R.id.newFirstNameEt)!!.setText("Ada")
        // The last name is left empty. The expected "Ada User" shows that an empty field falls
        // back to the stored last name "User" of "Test User".
        screen.findViewById<EditText>(R.id.newLastNameEt)!!.setText("")
        screen.findViewById<View>(R.id.submitBtn)!!.performClick()
        waitFor("back on the account") { visibleFragment(main) is AccountFragment }
        waitFor("the new name shown") {
            visibleFragment(main)!!.view?.findViewById<EditText>(R.id.fnameET)?.text.toString() == "Ada User"
        }
        // The server also holds "User", so the fallback last name is sent in the request, not just
        // shown on screen.
        val user = details(Account.storedToken()!!)
        assertEquals("Ada" to "User", user.get("firstName").asString to user.get("lastName").asString)
        assertEquals("Ada", SharedPreferencesManager(app).getSignUpData()!!.data!!.user!!.firstName)
        assertTrue(main.binding.bottomNavigationBar.menu.findItem(R.id.profile).icon !== icon)
    }

    @Test
    fun changePasswordChecksTheFieldsThenPostsAndShowsTheServerAnswer() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        Account.openSettings(main)
        Account.openSetting<AccountFragment>(main, "Account").findViewById<View>(R.id.passwordET)!!.performClick()
        waitFor("change password") { visibleFragment(main) is ChangePasswordFragment }
        val screen = visibleFragment(main)!!.requireView()
        // Fills all three fields and submits. Each call overwrites what the previous call typed.
        fun submit(old: String, new: String, confirm: String) {
            screen.findViewById<EditText>(R.id.oldPasswordEt)!!.setText(old)
            screen.findViewById<EditText>(R.id.newPasswordEt)!!.setText(new)
            screen.findViewById<EditText>(R.id.confirmPasswordEt)!!.setText(confirm)
            screen.findViewById<View>(R.id.submitBtn)!!.performClick()
        }
        // With all fields empty, the screen shows its own error and nothing is posted.
        submit("", "", "")
        assertEquals("You must provide the above to change your password.",
            screen.findViewById<TextView>(R.id.textViewConfirmNewPasswordError)!!.text.toString())
        // A wrong current password passes the local checks. The server's refusal then arrives as a
        // toast, so the test polls for it.
        submit("Wrong1#pass", "Newpass1#", "Newpass1#")
        waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast() == "Your current password is incorrect." }
        // With the correct current password "Abcdefg1#", the request succeeds and the app returns
        // to the account screen with a toast.
        submit("Abcdefg1#", "Newpass1#", "Newpass1#")
        waitFor("back on the account") { visibleFragment(main) is AccountFragment }
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast())
        // Signing in with the new password is the final proof that the server stored it.
        Account.signIn(email, "Newpass1#")
    }

    @Test
    fun notificationSwitchMirrorsTheSystemSettingAndSavesIt() {
        AppDriver.signedInUser()
        val main = Account.start()
        Account.openSettings(main)
        val switch = Account.openSetting<NotificationsFragment>(main, "Notifications").findViewById<SwitchCompat>(R.id.switchAppNotification)!!
        assertTrue(switch.isChecked)
        // The click does not flip the switch. It opens the system's app-details settings for this
        // package, and the switch stays checked.
        switch.performClick()
        val systemScreen = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, systemScreen.action)
        assertEquals("package:" + app.packageName, systemScreen.data.toString())
        assertTrue(switch.isChecked)

        // There the user turns the app's notifications off, then comes back.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        Account.leaveAndReturn(main)
        // After leaving and returning, the switch shows the system's disabled state.
        assertFalse(switch.isChecked)
        val token = Account.storedToken()!!
        // The new value is saved twice: in the stored sign-up data and, as the next lines show, on
        // the server. Email notifications stay true.
        waitFor("the preference saved") {
            SharedPreferencesManager(app).getSignUpData()!!.data!!.user!!.settings!!.appNotifications == false
        }
        val settings = details(token).getAsJsonObject("settings")
        assertFalse(settings.get("appNotifications").asBoolean)
        assertTrue(settings.get("emailNotifications").asBoolean)
    }

    @Test
    fun downloadQualityToggles() {
        AppDriver.signedInUser()
        val main = Account.start()
        Account.openSettings(main)
        val screen = Account.openSetting<DownloadsFragment>(main, "Downloads")
        val fast = screen.findViewById<RadioButton>(R.id.fastQuality)!!
        val high = screen.findViewById<RadioButton>(R.id.high_quality)!!
        // A separate preferences file is used. Its key download_preference_key is true for fastest
        // speed and false for best quality. Each read passes the opposite default, so a missing
        // key fails the assertion.
        val stored = app.getSharedPreferences("DownloadPreferences", Context.MODE_PRIVATE)
        // Fastest speed is the starting choice.
        assertTrue(fast.isChecked && !high.isChecked)
        high.performClick()
        assertEquals("Download Preference is set for best quality", ShadowToast.getTextOfLatestToast())
        assertTrue(!fast.isChecked && !stored.getBoolean("download_preference_key", true))
        fast.performClick()
        assertEquals("Download Preference is set for fastest speed", ShadowToast.getTextOfLatestToast())
        assertTrue(!high.isChecked && stored.getBoolean("download_preference_key", false))
    }
}
