package com.garrovan.streaming.ibg

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.garrovan.streaming.ibg.account.Account
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.google.gson.Gson
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Drives the app as Android would under Robolectric: starts the manifest's launcher, runs the main
 * looper (timers included) while the app's network calls go to the local server, and starts each
 * activity the app asks for.
 */
object AppDriver {
    val app: RevoltApplication get() = ApplicationProvider.getApplicationContext()

    fun online(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private val started = mutableListOf<ActivityController<Activity>>()
    private var startedIn: Application? = null

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The screens of an earlier test end first: the bus and the view models outlive a test.
        if (startedIn !== app) closeAll()
        startedIn = app
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { started += it }.get()
    }

    /** Re-creates [activity] from its saved state, as Android does after a rotation; returns the new one. */
    fun recreate(activity: Activity): Activity = started.first { it.get() === activity }.recreate().get()

    /** Destroys the activities started so far, as Android does when their task ends. */
    fun closeAll() {
        started.asReversed().forEach { runCatching { it.destroy() } }
        started.clear()
    }

    /** Runs the main looper for [millis] of its clock, then what is due. */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds, giving the app's background calls real time. */
    fun waitFor(what: String, timeoutMillis: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            idle(100)
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity and starts it, as the system would. */
    fun followNext(timeoutMillis: Long = 15000): Activity {
        var next: Intent? = null
        waitFor("an activity to start", timeoutMillis) {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return start(next!!)
    }

    /** A new account on the local server, signed in: the session stored as the app's sign-in stores it. */
    fun signedInUser(email: String = "user${System.nanoTime()}@mail.example", password: String = "Abcdefg1#"): SignUpResponse {
        Account.call("POST", "v1/user/signup", null,
            """{"email":"$email","password":"$password","firstName":"Test","lastName":"User","birthday":"01/01/1990"}""")
        val signIn = Account.call("POST", "v1/user/signin", null, """{"username":"$email","password":"$password"}""").second
        val reply = Gson().fromJson(signIn, SignUpResponse::class.java)
        val session = reply.copy(data = reply.data ?: reply.error!!.result)
        SharedPreferencesManager(app).setSignUpData(session)
        return session
    }

    fun visibleFragment(activity: Activity): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
