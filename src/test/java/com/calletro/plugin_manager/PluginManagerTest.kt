package com.calletro.plugin_manager

import com.calletro.SdkHost.newPluginManager
import com.calletro.analytics.react.ReactAnalyticsAgent
import com.calletro.ima.QuickBrickGoogleIMA
import com.calletro.plugin.general.AdvertisingId
import com.calletro.plugin.xray.XRayPlugin
import com.calletro.player_protocol.api.PlayerEventCompletionListener
import com.calletro.plugin_manager.cmp.ConsentManager
import com.calletro.plugin_manager.dependencyplugin.playerplugin.PlayerDependencyPluginManager
import com.calletro.plugin_manager.dependencyplugin.playerplugin.PlayerSenderPlugin
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.ui.utils.consentPlugins
import com.calletro.ui.utils.runAppHooks
import com.calletro.ui.utils.runConsent
import com.calletro.ui.utils.startupHookPlugins
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppDriver.online
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** The plugin manager on the app's plugin configuration (res/raw/plugin_configurations.json). */
@RunWith(AppTestRunner::class)
class PluginManagerTest {

    @After
    fun nextProcess() {
        newPluginManager()
    }

    @Test
    fun startupHooksAndConsentRunOnTheConfiguredPlugins() {
        online(true)
        val activity = launch()
        val manager = PluginManager.getInstance()
        assertEquals(setOf("default_theme", "advertising_id", "xray", "QuickBrickPlayerPlugin", "google_ima"),
            manager.pluginsMap[Plugin.Type.GENERAL]!!.map { it.identifier }.toSet())
        assertTrue(manager.getInitiatedPlugin("xray")!!.instance is XRayPlugin)
        assertTrue(manager.getInitiatedPlugin(Plugin.Type.ANALYTICS)!!.instance is ReactAnalyticsAgent)
        assertNull(manager.getInitiatedPlugin("google_ima"))
        // each plugin's configuration is in session storage under the plugin's id
        assertEquals(mapOf("background_playback" to "true"), SessionStorage.getNamespace("QuickBrickPlayerPlugin"))

        // the startup hooks run one after another on the UI thread, each reporting its milestones
        val hooks = manager.startupHookPlugins
        assertEquals(listOf("advertising_id"), hooks.map { it.plugin.identifier })
        Completable.create { runAppHooks(activity, hooks, it, false) }.test().assertComplete()
        assertEquals(listOf("hook_started", "hook_ended"),
            ShadowLog.getLogsForTag("AnalyticsTracker").map { it.msg.substringBefore(" ") })
        // no Google service answers here: the advertising id plugin logs the failure and stores nothing
        waitFor("the advertising id fetch to end") {
            ShadowLog.getLogsForTag("AdvertisingId").any { it.msg == "Failed to obtain Advertising Id" }
        }
        assertNull(SessionStorage.get("advertisingIdentifier"))

        // no consent plugin is configured, so the consent step completes at once
        assertFalse(ConsentManager.hasConsentPlugins())
        Completable.create { runConsent(activity, manager.consentPlugins, it) }.test().assertComplete()
        // a plugin that handles no url scheme leaves a scheme call unhandled
        assertFalse(manager.handlePluginScheme(activity, null, "advertising_id", mapOf("action" to "open")))

        // a player with no receiver plugins is told at once that its item may finish
        val player = object : PlayerSenderPlugin {}
        PlayerDependencyPluginManager.playerDidCreate(player)
        assertEquals(emptyList<Any>(), PlayerDependencyPluginManager.getReceiverPlugins(player))
        var finished: Boolean? = null
        PlayerDependencyPluginManager.playerDidFinishPlayItem(player, object : PlayerEventCompletionListener {
            override fun onFinish(completed: Boolean) {
                finished = completed
            }
        })
        assertEquals(true, finished)
        PlayerDependencyPluginManager.playerDidDismiss(player)
        assertNull(PlayerDependencyPluginManager.getReceiverPlugins(player))
    }

    @Test
    fun enabledStateIsStoredAndReadAtTheNextStart() {
        launch()
        val manager = newPluginManager()
        assertFalse(manager.isPluginEnabled("google_ima"))
        assertTrue(manager.enablePlugin("google_ima"))
        assertEquals("true", LocalStorage.get("google_ima", "plugin_status"))
        assertTrue(manager.getInitiatedPlugin("google_ima")!!.instance is QuickBrickGoogleIMA)

        // only plugins whose configuration declares "enabled" can be switched
        assertFalse(manager.disablePlugin("xray"))
        assertFalse(manager.enablePlugin("unknown"))
        // a running plugin that cannot stop itself stays until the next start
        assertFalse(manager.disablePlugin("google_ima"))
        assertEquals("false", LocalStorage.get("google_ima", "plugin_status"))
        assertNotNull(manager.getInitiatedPlugin("google_ima"))

        val next = newPluginManager()
        assertFalse(next.isPluginEnabled("google_ima"))
        assertNull(next.getInitiatedPlugin("google_ima"))
        // the stored state wins over the configuration; an unknown stored value counts as enabled
        LocalStorage.set("advertising_id", "false", "plugin_status")
        assertFalse(next.isPluginEnabled("advertising_id"))
        LocalStorage.set("advertising_id", "off", "plugin_status")
        assertTrue(next.isPluginEnabled("advertising_id"))
        assertTrue(next.getInitiatedPlugin("advertising_id")!!.instance is AdvertisingId)
        assertFalse(next.isPluginEnabled("unknown"))
    }
}
