package com.calletro.debugging

import com.calletro.util.APDebugUtil
import com.calletro.util.APLogger

/**
 * The SDK's debug console commands, available in debug builds only.
 */
object ConsoleCommands {
    private const val TAG = "ConsoleCommands"

    @JvmStatic
    fun initialize() {
        if (!APDebugUtil.getIsInDebugMode()) return
        APLogger.debug(TAG, "Console commands enabled")
    }
}
