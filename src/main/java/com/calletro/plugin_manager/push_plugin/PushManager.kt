/*
 * Gets the push provider plugins that PluginManager has initiated and logs how many there are,
 * with the app's package name.
 */
package com.calletro.plugin_manager.push_plugin

import android.content.Context
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import com.calletro.util.APLogger

object PushManager {
    private const val TAG = "PushManager"

    /**
     * Instantiates the configured push provider plugins at start.
     */
    @JvmStatic
    fun initPushProviders(context: Context) {
        // Only plugins of type PUSH_PROVIDER are counted.
        val providers = PluginManager.getInstance().getInitiatedPlugins(Plugin.Type.PUSH_PROVIDER)
        APLogger.debug(TAG, "${providers.size} push providers initialized for ${context.packageName}")
    }
}
