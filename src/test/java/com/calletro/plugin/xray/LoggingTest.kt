/*
 * Checks the xray logging screen, the xray log routing Mapper and GeneralExceptionHandler. The
 * screen test hosts SettingsLoggingFragment in LogActivity, works its switch, spinners and
 * remote-address dialog, and reads the outcome from XRayPlugin's effective settings. The routing
 * test builds a Mapper over two no-op sinks and traces which sinks the path filters let through.
 * The handler test checks the toast or dialog chosen for a generic error and for a device-id
 * error, online and offline.
 */
package com.calletro.plugin.xray

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.calletro.identityservice.UUIDUtil
import com.calletro.identityservice.exception.APDeviceIdException
import com.calletro.plugin.xray.ui.LogActivity
import com.calletro.plugin.xray.ui.fragments.SettingsLoggingFragment
import com.calletro.util.APDebugUtil
import com.calletro.util.GeneralExceptionHandler
import com.calletro.util.LocalizationHelper
import com.calletro.xray.core.ISink
import com.calletro.xray.core.LogLevel
import com.calletro.xray.core.routing.Mapper
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.idle
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Logging and debugging: the xray logging screen, log routing, the general error handler. */
@RunWith(AppTestRunner::class)
class LoggingTest {

    /**
     * Depth-first search, root included, returning the first view of the given type or null; it
     * reaches the dialog's text field.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun loggingScreenChangesTheXrayPluginsSettings() {
        launch()
        // the host activity of the xray screens shows the logging settings, as the README's example does
        val activity = Robolectric.buildActivity(LogActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SettingsLoggingFragment.newInstance()).commitNow()
        idle()
        // rootView reaches the whole fragment layout from one of its views.
        val view = activity.findViewById<View>(R.id.cnt_remoteLog)!!.rootView
        val plugin = XRayPlugin.getInstance()!!
        assertEquals(UUIDUtil.getUUID(), view.findViewById<TextView>(R.id.lbl_uuid)!!.text.toString())
        assertEquals("Disabled", view.findViewById<Button>(R.id.btnRemoteLog)!!.text.toString())

        view.findViewById<SwitchCompat>(R.id.switchNotification)!!.performClick()
        // Spinner positions follow LogLevel.level, so warning's level selects warning.
        view.findViewById<Spinner>(R.id.cbAdbLogLevel)!!.setSelection(LogLevel.warning.level)
        // The position after every level is the off entry, stored as a LogLevelOption whose level
        // is null.
        view.findViewById<Spinner>(R.id.cbFileLogLevel)!!.setSelection(LogLevel.values().size)
        // Idling first lets the selection listeners run before the settings are read.
        idle(100)
        val settings = plugin.getEffectiveSettings()
        assertEquals(true, settings.showNotification)
        assertEquals(LogLevel.warning, settings.adbLogLevel!!.level)
        assertEquals(null, settings.fileLogLevel!!.level)

        // the remote log address: typed without a scheme, kept as a normalised url and shown on the button
        val ip = view.findViewById<Button>(R.id.btnIPLog)!!
        ip.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText("10.0.2.2:9000")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)!!.performClick()
        idle()
        assertEquals("http://10.0.2.2:9000/", plugin.getEffectiveSettings().remoteTargetUrl)
        assertEquals("http://10.0.2.2:9000/", ip.text.toString())
    }

    @Test
    fun logEventsGoToTheSinksTheNearestPathFiltersAccept() {
        val noop = ISink { }
        val mapper = Mapper(mapOf("adb" to noop, "file" to noop))
        // The empty path is the root filter for every path; the lambda's third argument is the
        // numeric level.
        mapper.setFilter("", "adb") { _, _, level -> level >= LogLevel.info.level }
        mapper.setFilter("player", "file") { _, _, level -> level >= LogLevel.error.level }

        // The nearest path holding any filter decides for every sink, and a sink without a filter
        // there accepts. For player/exo that path is player: at debug its file filter rejects
        // while adb, unfiltered there, accepts; at error both accept.
        assertEquals(setOf("adb"), mapper.acceptingSinks("player/exo", "PlayerExo", LogLevel.debug.level))
        assertEquals(setOf("adb", "file"), mapper.acceptingSinks("player/exo", "PlayerExo", LogLevel.error.level))
        // Network falls back to the root, where adb's info filter rejects debug and file,
        // unfiltered, accepts.
        assertEquals(setOf("file"), mapper.acceptingSinks("network", "OkHttpWrapper", LogLevel.debug.level))
        mapper.setFilter("player", "file", null)
        // With the player filter gone, player/exo also falls back to the root.
        assertEquals(setOf("file"), mapper.acceptingSinks("player/exo", "PlayerExo", LogLevel.debug.level))
        mapper.clearFilters()
        assertTrue(mapper.hasAcceptingSinks("network", "OkHttpWrapper", LogLevel.verbose.level))
    }

    @Test
    fun errorsAreToldToTheUserInTheThemesTexts() {
        val activity: Activity = launch()
        val texts = LocalizationHelper.fromPluginId("default_theme")
        // A plain exception yields the theme's general_error text as a toast.
        GeneralExceptionHandler.handleException(activity, Exception("timeout"))
        assertEquals(texts.get("general_error", null), ShadowToast.getTextOfLatestToast())

        // Online, a device-id error opens a dialog whose positive button finishes the activity.
        GeneralExceptionHandler.handleException(activity, APDeviceIdException())
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Unknown device", shadowOf(dialog).title)
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)!!.performClick()
        idle()
        assertTrue(activity.isFinishing)

        // With no active network the same error yields a toast instead of the dialog.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        GeneralExceptionHandler.handleException(activity, APDeviceIdException())
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // a release build: no debug crash mailer, no analytics debug text
        assertFalse(APDebugUtil.getIsInDebugMode())
        assertEquals(null, APDebugUtil.getAnalyticsEventDataString(null, null, "Play", "logEvent", null))
    }
}
