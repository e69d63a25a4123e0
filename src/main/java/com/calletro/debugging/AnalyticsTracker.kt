package com.calletro.debugging

import com.calletro.util.APLogger

/**
 * Records the app's loading milestones (hook starts and ends) in the log, with their params.
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    fun onStart(name: String, params: Map<String, String>, startTime: Long) {
        APLogger.getLogger().info(TAG, "$name at $startTime", params)
    }

    fun onMilestone(name: String, params: Map<String, String>) {
        APLogger.getLogger().info(TAG, name, params)
    }
}
