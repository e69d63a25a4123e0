/*
 * Runs the analytics path on a launched app. The bridge test posts plain and timed events through
 * AnalyticsBridge and checks them through the lines logged under the bridge's tag and
 * AnalyticsAgentUtil's tag. The mapper test loads a JSON MapperConfiguration and checks renaming,
 * ignoring, blocking, regex renames and params filled from session storage or from a JSON-string
 * property. It ends with the number coercion of ParamsGetters.
 */
package com.calletro.analytics

import com.calletro.SdkHost.reactContext
import com.calletro.analytics.adapters.ParamsGetters
import com.calletro.analytics.mapper.AnalyticsEvent
import com.calletro.analytics.mapper.Mapper
import com.calletro.analytics.mapper.MapperConfiguration
import com.calletro.analytics.react.ReactAnalyticsAgent
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import com.calletro.reactnative.AnalyticsBridge
import com.calletro.session.SessionStorage
import com.facebook.react.bridge.JavaOnlyMap
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppTestRunner
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** Analytics: the bridge's events reaching the configured agents, and the event mapper's rules. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {

    @Test
    fun bridgeEventsReachTheAnalyticsAgents() {
        launch()
        val analytics = AnalyticsBridge(reactContext())
        // single() also fails the test unless exactly one analytics plugin was started.
        assertTrue(PluginManager.getInstance().getInitiatedPlugins(Plugin.Type.ANALYTICS).single().instance is ReactAnalyticsAgent)

        analytics.postEvent("Play", JavaOnlyMap.of("title", "Encore", "position", 12.0))
        analytics.postTimedEvent("Watch", JavaOnlyMap.of("title", "Encore"))
        analytics.endTimedEvent("Watch", JavaOnlyMap.of("title", "Encore"))
        assertEquals(listOf("Event: Play", "Timed event start: Watch", "Timed event end: Watch"),
            ShadowLog.getLogsForTag(AnalyticsBridge.ANALYTICS_BRIDGE).map { it.msg })
        // No warning so far, because the end of Watch matched its start.
        assertTrue(ShadowLog.getLogsForTag(AnalyticsAgentUtil.TAG).isEmpty())
        // a timed event that is not running is still passed on, with a warning
        analytics.endTimedEvent("Watch", JavaOnlyMap())
        assertEquals(listOf("Timed event Watch ended without a start"), ShadowLog.getLogsForTag(AnalyticsAgentUtil.TAG).map { it.msg })
    }

    @Test
    fun mapperAppliesTheFirstMatchingRule() {
        launch()
        val mapper = Mapper()
        // Rules are tried in order; the top-level blockUnlisted strategy is what drops Other,
        // which no rule names.
        mapper.setConfiguration(Gson().fromJson("""
            {"strategy": "blockUnlisted", "rules": [
              {"event": "Heartbeat", "ignore": true},
              {"event": "Play", "rename": "video_play", "strategy": "blockUnlisted", "params": {
                "title": {"optional": false},
                "user": {"source": "ctx/account.user_id"},
                "campaign": {"source": "analyticsCustomProperties/campaign"},
                "season": {"optional": false}}},
              {"regex": "Screen (?<name>.+)", "rename": "screen_${'$'}{name}", "excludeParams": ["debug"]}
            ]}""", MapperConfiguration::class.java))
        // Namespace account, key user_id: the place the Play rule's ctx/account.user_id source
        // reads.
        SessionStorage.set("user_id", "u-7", "account")

        // Play is renamed, campaign is parsed out of the JSON-string property, debug and the
        // property itself are dropped by the rule's blockUnlisted, and the missing non-optional
        // season does not stop the mapping.
        assertEquals(AnalyticsEvent("video_play", mapOf("title" to "Encore", "user" to "u-7", "campaign" to "spring")),
            mapper.map(AnalyticsEvent("Play", mapOf("title" to "Encore", "debug" to "1",
                "analyticsCustomProperties" to """{"campaign": "spring"}"""))))
        // The named group fills the rename, so Screen Home becomes screen_Home, and excludeParams
        // drops debug.
        assertEquals(AnalyticsEvent("screen_Home", mapOf("section" to "top")),
            mapper.map(AnalyticsEvent("Screen Home", mapOf("debug" to "1", "section" to "top"))))
        assertNull(mapper.map(AnalyticsEvent("Heartbeat", null)))
        assertNull(mapper.map(AnalyticsEvent("Other", null)))

        // The string 3.9 yields 3: the fraction is cut off, not rounded.
        assertEquals(3, ParamsGetters.getInt(mapOf("count" to "3.9"), "count"))
        assertEquals(7L, ParamsGetters.getLong(mapOf("count" to 7), "count"))
        // A boolean is not coerced and yields null.
        assertNull(ParamsGetters.getInt(mapOf("count" to true), "count"))
    }
}
