package com.calletro.debugging

import com.calletro.util.APDebugUtil
import com.calletro.util.APLogger

/**
 * The SDK's debug console commands, available in debug builds only.
 */
object ConsoleCommands {
    private const val TAG = "ConsoleCommands"

    var initialized = false
        private set

    @JvmStatic
    fun initialize() {
        if (!APDebugUtil.getIsInDebugMode()) return
        initialized = true
        APLogger.debug(TAG, "Console commands enabled")
    }
}
