package com.calletro.plugin_manager.dependencyplugin.playerplugin

import com.calletro.plugin_manager.dependencyplugin.base.interfaces.SenderPlugin
import com.calletro.util.APLogger

/**
 * The string events of a player sender, passed to the receiver's typed callback of the same name;
 * events that carry data come only through the typed callbacks.
 */
fun defaultReceiveEvent(receiver: PlayerReceiverPlugin, eventName: String, sender: SenderPlugin) {
    if (sender !is PlayerSenderPlugin) {
        APLogger.warn("PlayerReceiverPlugin", "Event $eventName from a sender that is not a player")
        return
    }
    when (eventName) {
        "playerDidCreate" -> receiver.playerDidCreate(sender)
        "playerDidDismiss" -> receiver.playerDidDismiss(sender)
        else -> APLogger.warn("PlayerReceiverPlugin", "Unhandled player event $eventName")
    }
}
