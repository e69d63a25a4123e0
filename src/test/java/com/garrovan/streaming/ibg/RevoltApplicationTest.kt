/*
 * Checks that starting the app sets up its media directory, Firebase Analytics, AppsFlyer, Adobe's
 * extensions and an uncaught-exception handler. The application is created lazily, so each piece
 * of device state the start depends on is put in place before the app is first read. The handler
 * is checked by calling it directly with one exception that should be dropped and one that should
 * go through.
 */
package com.garrovan.streaming.ibg

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog

/** The services RevoltApplication.onCreate sets up when the app starts. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RevoltApplicationTest {
    @Test
    fun startSetsUpTheServices() {
        // The device has its primary external storage and its own uncaught-exception handler, then
        // the app starts.
        ShadowEnvironment.addExternalDir("primary")
        // Collects the messages the device's own handler receives, so the test can check what the
        // app's handler passes on to it.
        val passedOn = mutableListOf<String?>()
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> passedOn += throwable.message }
        // Under LazyLoad.ON the application is created when it is first asked for, so the storage
        // and the handler above must already be set when this line runs.
        val app = AppDriver.app

        assertEquals(File(app.externalMediaDirs.first(), "_Revolt"), RevoltApplication.directoryPath)
        // The path must also exist as a directory; naming it is not enough.
        assertTrue(RevoltApplication.directoryPath!!.isDirectory)
        // The same instance, not just an equal one, that FirebaseAnalytics hands out for this
        // context.
        assertSame(FirebaseAnalytics.getInstance(app), RevoltApplication.firebaseAnalytics)
        assertEquals(AFLogger.LogLevel.DEBUG.level, AppsFlyerProperties.getInstance().logLevel)
        assertFalse(AppsFlyerLib.getInstance().isStopped)
        // containsAll lets other registered extensions pass; only these five must be there.
        assertTrue(MobileCore.REGISTERED_EXTENSIONS.containsAll(listOf(Analytics.EXTENSION, Identity.EXTENSION,
            Lifecycle.EXTENSION, Signal.EXTENSION, UserProfile.EXTENSION)))
        assertEquals("YOUR_ADOBE_LAUNCH_APP_ID", MobileCore.getAppId())

        // Uncaught exceptions are logged and passed on to the device's handler, save a lost host.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        // A lost host must be neither logged nor passed on, while the second exception is both, so
        // each list below holds only "broken".
        handler.uncaughtException(Thread.currentThread(), UnknownHostException("api.example"))
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("broken"))
        // Only the entries under this tag with this message count, so other logging by the app
        // does not change the result.
        assertEquals(listOf("broken"), ShadowLog.getLogsForTag("RevoltApplication")
            .filter { it.msg == "Uncaught exception" }.map { it.throwable.message })
        assertEquals(listOf("broken"), passedOn)
    }
}
