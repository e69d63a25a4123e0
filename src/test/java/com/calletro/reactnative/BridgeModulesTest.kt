/*
 * Calls the profiler and event bus bridge modules the way React Native would, and checks what
 * reaches the shared PerformanceProfiler state and the promises. The profile helper snapshots that
 * state, and jsArgs fakes the argument array the bridge passes. JavaModuleWrapper performs the
 * by-index dispatch that JavaScript calls go through.
 */
package com.calletro.reactnative

import com.calletro.JsPromise
import com.calletro.SdkHost.js
import com.calletro.SdkHost.reactContext
import com.calletro.debugging.PerformanceProfiler
import com.calletro.ui.quickbrick.modules.ReactNativeProfilerBridge
import com.facebook.react.bridge.JSInstance
import com.facebook.react.bridge.JavaModuleWrapper
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ModuleHolder
import com.facebook.react.bridge.NativeArrayInterface
import com.facebook.react.bridge.ReadableNativeArray
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The profiler and event bus bridge modules, called as JavaScript calls them. */
@RunWith(AppTestRunner::class)
class BridgeModulesTest {

    /**
     * Returns timers first, then counters, as copies made inside withState, so later profiler
     * calls leave a snapshot already taken unchanged.
     */
    private fun profile(): Pair<Map<String, Map<String, Long>>, Map<String, Map<String, Long>>> {
        var result: Pair<Map<String, Map<String, Long>>, Map<String, Map<String, Long>>>? = null
        PerformanceProfiler.withState { state ->
            result = state.timers.mapValues { it.value.toMap() } to state.counters.mapValues { it.value.toMap() }
        }
        // Relies on withState running its block before it returns; otherwise result stays null and
        // this throws.
        return result!!
    }

    @Test
    fun profilerBridgeKeepsTheCountersAndTimersJsReports() {
        launch()
        val profiler = ReactNativeProfilerBridge(reactContext())
        profiler.reset()
        profiler.increaseCounter("Screens", "Home", 1.0)
        profiler.increaseCounter("Screens", "Home", 2.0)
        profiler.updateCounter("Screens", "Search", 4.0)
        // The test expects 12.9 to be stored as 12, so the fraction is dropped.
        profiler.updateTimer("Load", "layout", 12.9)
        // Only map values become timer groups: the plain 5.0 under ignored leaves no group in the
        // expected result.
        profiler.updateTimers(JavaOnlyMap.of("Load", mapOf("cells" to 30.0), "ignored", 5.0))
        profiler.updateCounters(JavaOnlyMap.of("Player", mapOf("stalls" to 2.0)))
        profiler.removeTimer("Load", "cells")
        // Home is 1 + 2 = 3 because increaseCounter adds, while updateCounter sets Search to 4;
        // cells was removed, so Load keeps only layout.
        assertEquals(mapOf("Load" to mapOf("layout" to 12L)) to
            mapOf("Screens" to mapOf("Home" to 3L, "Search" to 4L), "Player" to mapOf("stalls" to 2L)), profile())

        // Given a group name, only that group is cleared, so Player's stalls stays.
        profiler.resetCounters("Screens")
        profiler.removeTimerGroup("Load")
        assertEquals(emptyMap<String, Any>() to mapOf("Player" to mapOf("stalls" to 2L)), profile())
        profiler.reset()
        assertEquals(emptyMap<String, Any>() to emptyMap<String, Any>(), profile())
    }

    /** JavaScript's arguments as the bridge hands them to a module method. */
    private fun jsArgs(vararg args: Any?) = object : ReadableNativeArray() {
        // Only the reads the profiler methods make are overridden: size, null checks, strings and
        // doubles.
        override fun size() = args.size
        override fun isNull(index: Int) = args[index] == null
        override fun getString(index: Int) = args[index] as String?
        override fun getDouble(index: Int) = args[index] as Double
    }

    @Test
    fun reactNativeDispatchListsAndCallsTheProfilerMethods() {
        launch()
        val bridge = JavaModuleWrapper(object : JSInstance {
            override fun invokeCallback(callbackID: Int, arguments: NativeArrayInterface) {}
        }, ModuleHolder(ReactNativeProfilerBridge(reactContext())))
        // invoke takes a method's index in this descriptor list, so indexOf on the names picks the
        // method to call.
        val methods = bridge.methodDescriptors.map { it.name }
        assertEquals(methods.distinct(), methods)  // JavaScript calls a method by its name
        PerformanceProfiler.reset()
        bridge.invoke(methods.indexOf("increaseCounter"), jsArgs("Screens", "Home", 2.0))
        assertEquals(emptyMap<String, Any>() to mapOf("Screens" to mapOf("Home" to 2L)), profile())
        // With a null group, resetCounters clears every counter group.
        bridge.invoke(methods.indexOf("resetCounters"), jsArgs(null))
        assertEquals(emptyMap<String, Any>() to emptyMap<String, Any>(), profile())
    }

    @Test
    fun eventBusBridgeSubscribesAndPostsForJs() {
        launch()
        val bus = ReactNativeEventBusBridge(reactContext())
        // js runs a bridge call with a promise and returns what it resolved with, which for a
        // filtered subscription is true.
        assertEquals(true, js { bus.subscribe("player-events", JavaOnlyMap.of("source", "player"), it) })
        // an event of another source is published to no JS subscriber
        assertEquals(true, js { bus.postEvent(JavaOnlyMap.of("type", "progress", "source", "ads", "data", 3.0), it) })
        // An event without a source rejects the promise, which await reports as false.
        val noSource = JsPromise().also { bus.postEvent(JavaOnlyMap.of("type", "progress"), it) }
        assertFalse(noSource.await())
        // a matching event reaches routeEvent, which builds a native map: React Native's library is not loaded here
        val routed = runCatching { bus.postEvent(JavaOnlyMap.of("type", "progress", "source", "player", "data", 3.0), JsPromise()) }
        // The LinkageError shows that the matching event went further than the filtered one, as
        // far as building a native map.
        assertTrue(routed.exceptionOrNull().toString(), routed.exceptionOrNull() is LinkageError)

        assertEquals(true, js { bus.unsubscribe("player-events", it) })
        // The second unsubscribe of the same id resolves false, since the subscription is already
        // gone.
        assertEquals(false, js { bus.unsubscribe("player-events", it) })
    }
}
