/*
 * Loads the Cast OptionsProvider the way the Cast framework finds it, by the class name in the
 * application's manifest metadata, and checks the options it builds: receiver id, notification
 * target activity and notification actions. It then shows CastContext reaching the same provider
 * but failing under Robolectric because the Cast module is missing.
 */
package com.garrovan.streaming.ibg.utils.jwExtentions

import android.content.pm.PackageManager
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Cast options the framework reads from the provider the manifest names. */
@RunWith(AppTestRunner::class)
class CastOptionsProviderTest {
    @Test
    fun manifestProviderGivesTheReceiverAndTheVideoScreen() {
        val app = AppDriver.app
        val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // Made by reflection through a no-argument constructor, so the named class must have one.
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"))
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(app)
        assertEquals("CC1AD845", options.receiverApplicationId)
        val notification = options.castMediaOptions!!.notificationOptions!!
        assertEquals(IndividualVideoActivity::class.java.name, notification.targetActivityClassName)
        assertEquals(listOf(MediaIntentReceiver.ACTION_SKIP_NEXT, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING), notification.actions)
        // Indices 1 and 2 pick toggle playback and stop casting from the three actions above for
        // the compact notification.
        assertArrayEquals(intArrayOf(1, 2), notification.compatActionIndices)
        // No extra session providers are offered.
        assertNull(provider.getAdditionalSessionProviders(app))

        // CastContext finds the provider through the manifest too; what it lacks here is Google Play
        // services' Cast module.
        val failure = runCatching { CastContext.getSharedInstance(app) }.exceptionOrNull()!!
        // The cause of the exception is checked, not the exception itself.
        assertTrue(failure.cause is ModuleUnavailableException)
    }
}
