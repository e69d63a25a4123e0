package com.calletro.ui.utils

import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import com.calletro.plugin_manager.cmp.IUserConsent
import com.calletro.plugin_manager.hook.ApplicationLoaderHookUpI
import com.calletro.util.APLogger

/** Returns the [IUserConsent] general plugins. */
val PluginManager.consentPlugins: List<PluginManager.InitiatedPlugin>
    get() = getInitiatedPlugins(Plugin.Type.GENERAL).filter {
        it.instance is IUserConsent
    }.toList()

/**
 * Returns the plugins that declare they must be executed on app startup.
 *
 * Only plugins that implement [ApplicationLoaderHookUpI] will be returned.
 */
val PluginManager.startupHookPlugins: List<PluginManager.InitiatedPlugin>
    get() = pluginsMap.values.asSequence().flatten()
        .filter {
            it.isRequireStartupExecution
        }
        .mapNotNull {
            // Plugins that initiatePlugin returns null for are dropped.
            initiatePlugin(it)
        }
        .filter {
            // A plugin flagged for startup without the hook interface is logged and left out.
            if (it.instance is ApplicationLoaderHookUpI) true
            else {
                APLogger.error("PluginManager",
                    "Plugin ${it.plugin.identifier} is declared as a startup hook" +
                            " but does not implement ApplicationLoaderHookUpI")
                false
            }
        }
        .toList()
