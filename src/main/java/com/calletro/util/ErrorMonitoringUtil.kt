package com.calletro.util

import android.app.Application
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager

object ErrorMonitoringUtil {
    private const val TAG = "ErrorMonitoringUtil"

    /**
     * Instantiates the configured error monitoring plugins at start, before anything else can fail.
     */
    @JvmStatic
    fun initPlugins(application: Application) {
        val plugins = PluginManager.getInstance().getInitiatedPlugins(Plugin.Type.ERROR_MONITORING_PROVIDER)
        APLogger.debug(TAG, "${plugins.size} error monitoring plugins initialized for ${application.packageName}")
    }
}
