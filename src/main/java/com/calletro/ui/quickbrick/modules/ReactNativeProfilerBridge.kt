/*
 * A React Native module that lets JavaScript drive PerformanceProfiler: each @ReactMethod forwards
 * its arguments to the matching profiler call. JavaScript numbers arrive as Double and are
 * converted with toLong, which drops the fraction toward zero (12.9 becomes 12, -1.5 becomes -1).
 * The two batch methods walk a nested map of group to name to value. If an entry in that map is
 * malformed, they log the error instead of letting it propagate.
 */
package com.calletro.ui.quickbrick.modules

import com.calletro.debugging.PerformanceProfiler
import com.calletro.util.APLogger
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class ReactNativeProfilerBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    companion object {
        /**
         * JavaScript looks the module up by this string through getName, so renaming it changes
         * the name that scripts must use.
         */
        private const val NAME = "ProfilerBridge"
        private const val TAG = "ProfilerBridge"
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun reset() {
        PerformanceProfiler.reset()
    }

    @ReactMethod
    fun resetTimers(group: String?) {
        // A null group from JavaScript resets the timers of every group, and a non-null group
        // resets only that group.
        if (group != null) PerformanceProfiler.resetTimers(group) else PerformanceProfiler.resetTimers()
    }

    @ReactMethod
    fun resetCounters(group: String?) {
        if (group != null) PerformanceProfiler.resetCounters(group) else PerformanceProfiler.resetCounters()
    }

    @ReactMethod
    fun increaseCounter(group: String, counter: String, value: Double) {
        // Kotlin's toLong turns NaN into 0 and clamps values outside the Long range to
        // Long.MIN_VALUE or Long.MAX_VALUE.
        PerformanceProfiler.increaseCounter(group, counter, value.toLong())
    }

    @ReactMethod
    fun updateTimer(group: String, timer: String, valueMs: Double) {
        PerformanceProfiler.updateTimer(group, timer, valueMs.toLong())
    }

    @ReactMethod
    fun updateCounter(group: String, counter: String, value: Double) {
        PerformanceProfiler.updateCounter(group, counter, value.toLong())
    }

    @ReactMethod
    fun updateTimers(groups: ReadableMap) {
        try {
            // toHashMap turns nested JavaScript objects into Map values, which is what the Map
            // check below relies on.
            val groupMap = groups.toHashMap()
            groupMap.forEach { (group, values) ->
                if (values is Map<*, *>) {
                    // A non-string name or a non-numeric value throws inside this loop, which
                    // stops the whole batch; updates applied before the bad entry stay in place.
                    values.forEach { (name, value) ->
                        PerformanceProfiler.updateTimer(group, name as String, (value as Number).toLong())
                    }
                }
            }
        } catch (e: Exception) {
            APLogger.error(TAG, "Failed to batch update timers", e)
        }
    }

    @ReactMethod
    fun updateCounters(groups: ReadableMap) {
        try {
            val groupMap = groups.toHashMap()
            groupMap.forEach { (group, values) ->
                if (values is Map<*, *>) {
                    // Each entry goes through the same casts as updateTimers, so one malformed
                    // entry ends the batch in the same way.
                    values.forEach { (name, value) ->
                        PerformanceProfiler.updateCounter(group, name as String, (value as Number).toLong())
                    }
                }
            }
        } catch (e: Exception) {
            APLogger.error(TAG, "Failed to batch update counters", e)
        }
    }

    @ReactMethod
    fun removeTimer(group: String, timer: String) {
        PerformanceProfiler.removeTimer(group, timer)
    }

    @ReactMethod
    fun removeTimerGroup(group: String) {
        PerformanceProfiler.removeTimerGroup(group)
    }
}
