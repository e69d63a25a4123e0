/*
 * Times how long the React Native bridge stays busy, as a view that also listens for bridge idle
 * and busy transitions. Attaching registers the listener and arms profiling of the next UI batch.
 * Each busy transition stamps a start time. Each idle transition reports the elapsed time, warns
 * past 250 ms, forwards selected UI manager counters and arms profiling again. Detaching clears
 * the timer group and unregisters the listener.
 */
package com.calletro.ui.quickbrick.profiling

import android.annotation.SuppressLint
import android.util.Log
import android.widget.Toast
import com.calletro.debugging.PerformanceProfiler
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.devsupport.FpsView
import com.facebook.react.uimanager.UIManagerModule

/**
 * Measures how long React Native keeps the bridge busy.
 * Logs a warning and shows a toast when the bridge was busy for more than 250 ms,
 * and reports the React Native performance counters.
 */
@SuppressLint("ViewConstructor")
public class ReactPerformanceOverlay private constructor(private val reactContext: ReactContext) :
    FpsView(reactContext), NotThreadSafeBridgeIdleDebugListener {

    companion object {
        private const val TAG = "TransitionTimer"
        private const val Group = "ReactNative"
        private const val BusyTimeTimer = "Busy time"

        /**
         * Only these three performance counter keys reach parseCounters; any other counter the UI
         * manager reports is dropped.
         */
        private val RNCounters = setOf("LayoutTime", "CreateViewCount", "UpdatePropsCount")

        @JvmStatic
        public fun create(reactContext: ReactContext): ReactPerformanceOverlay {
            return ReactPerformanceOverlay(reactContext)
        }
    }

    /**
     * System.nanoTime() of the latest busy transition. A value of 0 means no busy transition has
     * been seen yet, so idle callbacks before the first busy one are ignored. It is not reset
     * after an idle report.
     */
    private var enterTime = 0L

    private fun parseCounters(map: Map<String, Long>) {
        map.forEach {
            if (it.key.endsWith("Count")) {
                // For example, "CreateViewCount" becomes counter "CreateView", increased by the
                // reported value.
                PerformanceProfiler.increaseCounter("RN Performance Counters", it.key.removeSuffix("Count"), it.value)
            }
            else if (it.key.endsWith("Time")) {
                val key = it.key.removeSuffix("Time")
                // For example, "LayoutTime" becomes timer "Layout"; a key ending in "StartTime" or
                // "EndTime" is skipped.
                if (!key.endsWith("Start") && !key.endsWith("End")) {
                    PerformanceProfiler.updateTimer("RN Performance Timers", key, it.value)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // profileNextBatch is called here and again after each idle report, so a batch is armed
        // again after each report.
        getUIManager()?.profileNextBatch()
        reactContext.catalystInstance.addBridgeIdleDebugListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the "ReactNative" timer group is removed; the "RN Performance" counters and timers
        // filled by parseCounters stay.
        PerformanceProfiler.removeTimerGroup(Group)
        reactContext.catalystInstance.removeBridgeIdleDebugListener(this)
    }

    override fun onBridgeDestroyed() {
    }

    override fun onTransitionToBridgeIdle() {
        if (0L == enterTime) return
        // nanoseconds to milliseconds
        val duration = (System.nanoTime() - enterTime) / 1000000
        PerformanceProfiler.updateTimer(Group, BusyTimeTimer, duration)
        if (duration > 250L) {
            val text = "Bridge was busy for $duration ms"
            Log.w(TAG, text)
            Toast.makeText(reactContext, text, Toast.LENGTH_SHORT).show()
        }

        // Skipped when the UI manager module is absent.
        getUIManager()?.apply {
            parseCounters(performanceCounters.filter { RNCounters.contains(it.key) })
            profileNextBatch()
        }
    }

    override fun onTransitionToBridgeBusy() {
        enterTime = System.nanoTime()
    }

    private fun getUIManager(): UIManagerModule? {
        return reactContext.getNativeModule(UIManagerModule::class.java)
    }
}
