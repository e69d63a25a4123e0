package com.garrovan.streaming.ibg.activity

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.account.Account
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.google.gson.JsonObject
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServer

/** Steps a new user takes on the onboarding screens, and the server-side set-up and checks. */
object Onboarding {
    const val PASSWORD = "Abcdefg1#"
    val server: LocalServer get() = TestServer.server

    /** From the launcher to the marketing screen. */
    fun start(): OnBoardingActivity {
        AppDriver.online(true)
        AppDriver.launch()
        val activity = AppDriver.followNext() as OnBoardingActivity
        AppDriver.waitFor("the marketing screen") { AppDriver.visibleFragment(activity) is OnboardingMarketingFragment }
        return activity
    }

    inline fun <reified T : Fragment> Activity.shows(): T {
        AppDriver.waitFor("${T::class.java.simpleName} on screen") { AppDriver.visibleFragment(this) is T }
        return AppDriver.visibleFragment(this) as T
    }

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    fun Activity.tap(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun Activity.text(id: Int): String = view<TextView>(id).text.toString()

    /** Waits for the server's reply to show as a text starting with [prefix]. */
    fun Activity.awaitText(id: Int, prefix: String) =
        AppDriver.waitFor("\"$prefix\" on screen") { view<View>(id).isShown && text(id).startsWith(prefix) }

    /** Runs [action], then waits for the server to mail or text a code to [to] and returns it. */
    fun codeAfter(to: String, action: () -> Unit): String {
        val before = server.outbox().size
        action()
        AppDriver.waitFor("a code to $to") { server.outbox().drop(before).any { it.to == to } }
        return server.outbox().last { it.to == to }.code
    }

    /** Lets the screen's calls to the server come back. */
    fun settle() = repeat(8) { AppDriver.idle(100); Thread.sleep(40) }

    /** Taps the link [word] inside a text, as LinkMovementMethod would. */
    fun Activity.tapLink(id: Int, word: String) {
        val textView = view<TextView>(id)
        val text = textView.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == word }
            .onClick(textView)
        settle()
    }

    /** Turns the year wheel of the open birthday picker to [year] and presses OK if it lets. */
    fun pickBirthYear(year: Int): Button {
        val picker = ShadowDialog.getLatestDialog()
        // As a turn of the wheel does: the value changes and the picker's listener hears of it.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(picker.findViewById<NumberPicker>(R.id.yearPicker), year, true)
        return picker.findViewById<Button>(R.id.okButton)!!.also { if (it.isEnabled) it.performClick() }
    }

    /** The mail the app asked the system to compose. */
    fun sentMail(): Intent {
        var mail: Intent? = null
        AppDriver.waitFor("a mail intent") {
            mail = shadowOf(AppDriver.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO }
            mail != null
        }
        assertEquals("mailto:", mail!!.dataString)
        return mail!!
    }

    fun newEmail() = "user${System.nanoTime()}@mail.example"

    fun newPhone() = (System.nanoTime() % 9_000_000_000L + 1_000_000_000L).toString()

    fun api(path: String, body: String? = null, token: String? = null): JsonObject =
        Account.call(if (body != null) "POST" else "GET", path, token, body).second

    /** An account made on the server; [verified] enters the codes it mailed and texted. */
    fun account(email: String = newEmail(), phone: String? = null, verified: Boolean = true): String {
        val phoneField = if (phone != null) ""","phoneNumber":"$phone"""" else ""
        api("v1/user/signup", """{"email":"$email","password":"$PASSWORD","firstName":"Pat","lastName":"Lee","birthday":"1990/01/02"$phoneField}""")
        if (verified) {
            val phoneCode = if (phone != null) ""","phoneCode":"${server.lastCodeFor(phone)}"""" else ""
            api("v1/user/verify-code", """{"email":"$email","emailCode":"${server.lastCodeFor(email)}"$phoneCode}""")
        }
        return email
    }
}
