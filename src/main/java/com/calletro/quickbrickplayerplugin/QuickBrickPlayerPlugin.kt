/*
 * Keeps the plugin model it is given and offers static, Java-callable lookups of the initiated
 * instance and its configuration through PluginManager, keyed by PluginId.
 */
package com.calletro.quickbrickplayerplugin

import com.calletro.plugin_manager.GenericPluginI
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import kotlin.jvm.JvmStatic

class QuickBrickPlayerPlugin : GenericPluginI {

    var plugin : Plugin? = null

    companion object {
        const val PluginId = "QuickBrickPlayerPlugin"
        private fun getPluginInstance() : QuickBrickPlayerPlugin? {
            // Returns null when nothing is initiated under PluginId or its instance is another
            // type; the safe cast avoids a ClassCastException.
            return PluginManager.getInstance().getInitiatedPlugin(PluginId)
                    ?.instance as? QuickBrickPlayerPlugin
        }
        private fun getPluginConfiguration(): Map<String, String>? {
            // Reads configuration from the manager's entry, not from this object's plugin field.
            return PluginManager.getInstance().getInitiatedPlugin(PluginId)?.plugin?.configuration
        }
        /**
         * JvmStatic lets Java call these without going through Companion.
         */
        @JvmStatic
        fun getInstance() : QuickBrickPlayerPlugin? {
            return getPluginInstance()
        }
        @JvmStatic
        fun getConfiguration() : Map<String, String>? {
            return getPluginConfiguration()
        }

    }
    override fun setPluginModel(plugin: Plugin?) {
        this.plugin = plugin
    }

}
