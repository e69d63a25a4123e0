/*
 * Marks a plugin that observes player events as a receiver whose dependency type is "PLAYER".
 */
package com.calletro.plugin_manager.dependencyplugin.playerplugin

import com.calletro.player_protocol.api.QBPlayerObserverProtocol
import com.calletro.plugin_manager.dependencyplugin.base.interfaces.ReceiverPlugin
import com.calletro.plugin_manager.dependencyplugin.base.interfaces.SenderPlugin

interface PlayerReceiverPlugin: ReceiverPlugin, QBPlayerObserverProtocol {
	override val dependencyType: String
		get() = "PLAYER"

	/**
	 * The generic named-event entry point is kept only as a deprecated pass-through to
	 * defaultReceiveEvent.
	 */
	@Deprecated("New contracts used along with sender's class type")
	override fun receiveEvent(eventName: String, sender: SenderPlugin) {
		defaultReceiveEvent(this, eventName, sender)
	}
}
