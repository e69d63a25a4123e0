package com.calletro.ui.utils

import com.calletro.plugin_manager.PluginManager

/**
 * Calls one hook plugin; it must end with exactly one of onComplete or onError.
 */
fun interface HookCaller {
    fun call(
        plugin: PluginManager.InitiatedPlugin,
        onComplete: () -> Unit,
        onError: (String, Throwable?) -> Unit
    )
}
