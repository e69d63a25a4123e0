/*
 * Signs one account in from other simulated devices through the local server, then drives the
 * devices screen. It checks the list of other devices, logging out one of them, logging out all,
 * and logging out this device. Sign-outs that restart the app also ask the process to exit.
 * exitStatus turns that exit into a recorded status instead of a real exit.
 * assertRestartedAtTheLauncher then checks the relaunch intent and the cleared session. Each test
 * ends with Account.finish, so its MainActivity no longer receives shared navigation events.
 */
package com.garrovan.streaming.ibg.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.SplashScreenActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.DevicesFragment
import com.melrebex.revolt.R
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Devices: this device and the others the account is signed in on, and their sign-outs. */
@RunWith(AppTestRunner::class)
class DevicesTest {
    @After
    fun finish() = Account.finish()

    /** The settings screen, then the devices screen by tapping its Devices row. */
    private fun openDevices(main: MainActivity): View {
        // Devices is reached only through settings, so settings must be showing before its row can
        // be tapped.
        Account.openSettings(main)
        return Account.openSetting<DevicesFragment>(main, "Devices")
    }

    /**
     * Reads only the children laid out now, in screen order, so every row must be on screen. A row
     * without deviceNameTv fails the test.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.deviceNameTv)!!.text.toString() }

    /**
     * Runs [action] with the process exit turned into an exception (which the app's uncaught
     * exception handler logs), and returns the exit status the app asked for.
     */
    private fun exitStatus(action: () -> Unit): Int? {
        // Stays null when the action never asks to exit.
        var status: Int? = null
        val previous = System.getSecurityManager()
        // checkPermission does nothing so that other permission checks pass, including the one for
        // putting the previous manager back.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            // Records the code and throws, so the JVM keeps running the test.
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            action()
        } finally {
            // Restored in finally, so a failing action cannot leave exits blocked for later tests.
            System.setSecurityManager(previous)
        }
        return status
    }

    /** The launcher started in a new task, as the restart after a sign-out does. */
    private fun assertRestartedAtTheLauncher() {
        // nextStartedActivity consumes the intent. The waits inside exitStatus only peek, so the
        // intent is still here.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The stored session is gone, so the restart lands signed out.
        assertNull(SharedPreferencesManager(app).getSignUpData())
    }

    @Test
    fun devicesListLogsOutAnotherDeviceThenAll() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        // start registers this device as This Phone.
        val main = Account.start()
        // Each sign-in is a separate session registered as its own device, so the account ends up
        // with three devices.
        val tv = Account.signIn(email).also { Account.addDevice(it, "tv-1", "tv", "Living Room TV") }
        val tablet = Account.signIn(email).also { Account.addDevice(it, "tablet-1", "tablet", "Kitchen Tablet") }
        val screen = openDevices(main)
        val list = screen.findViewById<RecyclerView>(R.id.allDevices)!!
        // The list holds only the other devices. This device is the header checked two lines
        // below.
        waitFor("the other devices") { list.childCount == 2 }
        assertEquals(listOf("Living Room TV", "Kitchen Tablet"), names(list))
        assertEquals("This Phone", screen.findViewById<View>(R.id.listRowDevicesIncluded)!!.findViewById<TextView>(R.id.deviceNameTv)!!.text.toString())

        Account.rowWith(list, "Living Room TV")!!.findViewById<View>(R.id.deviceCrossLogout)!!.performClick()
        // Waits for both the toast and the updated list, since the list refresh and the toast need
        // not land together.
        waitFor("the TV signed out") { ShadowToast.getTextOfLatestToast() == "Logged Out" && names(list) == listOf("Kitchen Tablet") }
        // The TV's token is rejected afterwards, so the sign-out ended that session on the server.
        assertEquals(401, Account.call("GET", "v1/user/details", tv).first)

        // Sign out all first asks for confirmation. The confirm runs inside exitStatus because the
        // exit follows it.
        screen.findViewById<View>(R.id.signoutAll)!!.performClick()
        val status = exitStatus {
            Account.confirm(main)
            waitFor("the restart") { shadowOf(app).peekNextStartedActivity() != null }
        }
        // The exit status requested is 0.
        assertEquals(0, status)
        assertRestartedAtTheLauncher()
        // The tablet's session ended as well.
        assertEquals(401, Account.call("GET", "v1/user/details", tablet).first)
    }

    @Test
    fun thisDeviceIsTheHeaderAndItsLogOutRestartsTheApp() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        val screen = openDevices(main)
        val header = screen.findViewById<View>(R.id.listRowDevicesIncluded)!!
        // The header's name arrives after the screen opens, so it is waited for.
        waitFor("this device") { header.findViewById<TextView>(R.id.deviceNameTv)!!.text.toString() == "This Phone" }
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.allDevices)!!.childCount)

        val status = exitStatus {
            // The cross on the header signs out this device itself.
            header.findViewById<View>(R.id.deviceCrossLogout)!!.performClick()
            waitFor("the restart") { shadowOf(app).peekNextStartedActivity() != null }
        }
        assertEquals(0, status)
        assertRestartedAtTheLauncher()
        // A fresh sign-in adds no device, so an empty result shows that the phone's registration
        // was removed.
        val devices = Account.call("GET", "v1/get-all-devices", Account.signIn(email)).second.getAsJsonArray("result")
        assertTrue(devices.isEmpty)
    }
}
