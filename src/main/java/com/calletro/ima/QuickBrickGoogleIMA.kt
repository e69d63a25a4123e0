/*
 * A plugin class whose model setter ignores the plugin it is given.
 */
package com.calletro.ima

import com.calletro.plugin_manager.GenericPluginI
import com.calletro.plugin_manager.Plugin

class QuickBrickGoogleIMA:GenericPluginI {
    override fun setPluginModel(plugin: Plugin?) {
    }
}
