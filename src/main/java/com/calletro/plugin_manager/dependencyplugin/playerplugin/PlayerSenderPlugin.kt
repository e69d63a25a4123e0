/*
 * Marks a player implementation as a sender plugin whose dependency type is "PLAYER", the same
 * value player receivers report.
 */
package com.calletro.plugin_manager.dependencyplugin.playerplugin

import com.calletro.player_protocol.api.QBPlayerProtocol
import com.calletro.plugin_manager.dependencyplugin.base.interfaces.SenderPlugin

interface PlayerSenderPlugin: SenderPlugin, QBPlayerProtocol {

	override val dependencyType: String
		get() = "PLAYER"
}
