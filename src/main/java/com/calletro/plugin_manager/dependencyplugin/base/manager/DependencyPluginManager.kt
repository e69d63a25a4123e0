package com.calletro.plugin_manager.dependencyplugin.base.manager

import com.calletro.plugin_manager.PluginManager
import com.calletro.plugin_manager.dependencyplugin.base.interfaces.ReceiverPlugin
import com.calletro.plugin_manager.dependencyplugin.base.interfaces.SenderPlugin
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, per sender, the initiated receiver plugins of its dependency type.
 */
abstract class DependencyPluginManager {
    private val receivers = ConcurrentHashMap<SenderPlugin, List<ReceiverPlugin>>()

    fun initDependentPlugin(sender: SenderPlugin) {
        receivers[sender] = PluginManager.getInstance().allInitiatedPlugins
            .mapNotNull { it.instance as? ReceiverPlugin }
            .filter { it.dependencyType == sender.dependencyType }
    }

    /**
     * Null until initDependentPlugin ran for the sender, and after removeReceiverPlugins.
     */
    fun getReceiverPlugins(sender: SenderPlugin): List<ReceiverPlugin>? = receivers[sender]

    fun removeReceiverPlugins(sender: SenderPlugin) {
        receivers.remove(sender)
    }
}
