/*
 * Declares a dependency plugin that takes named events from a sender plugin.
 */
package com.calletro.plugin_manager.dependencyplugin.base.interfaces

interface ReceiverPlugin: DependencyPlugin {
    fun receiveEvent(eventName: String, sender: SenderPlugin)
}
