/*
 * Collects the React Native package names declared by the plugins of an injected PluginManager and
 * passes them to PackagesExtractor to get ReactPackage instances. inject must be called first;
 * until then the manager is null and the name list is empty.
 */
package com.calletro.reactnative.utils

import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import com.facebook.react.ReactPackage

class ReactNativePackagesUtils {
    private var pluginManagerInstance: PluginManager? = null

    fun getAllReactNativePackageNames(): List<String> {
        // flatten merges every plugin list in pluginsMap; distinct drops a name that more than one
        // plugin lists, keeping its first position.
        return pluginManagerInstance
                ?.pluginsMap
                ?.values
                ?.flatten()
                ?.filter { it.isRNPlugin }
                ?.flatMap { plugin: Plugin -> plugin.reactPackages }
                ?.distinct() ?: emptyList()
    }

    fun getPackagesFromPluginConfiguration(): List<ReactPackage> {
        val packagesExtractor = PackagesExtractor()
        val appPackages = getAllReactNativePackageNames()
        return packagesExtractor.getReactPackagesForNames(appPackages)
    }

    fun inject(pluginManager: PluginManager) {
        this.pluginManagerInstance = pluginManager
    }
}
