/*
 * Relays player lifecycle events from a sender player to the receiver plugins registered for it in
 * the base dependency manager. Each observer callback looks up that sender's receivers, keeps only
 * the player receivers and forwards the same event to each one. On creation, the sender's
 * dependents are initialised before they are notified. On dismissal, they are notified first and
 * then removed. The finish-item callback hands the caller's completion listener to every receiver
 * and completes it directly only when there are none.
 */
package com.calletro.plugin_manager.dependencyplugin.playerplugin

import com.calletro.player_protocol.api.PlayerEventCompletionListener
import com.calletro.player_protocol.api.QBPlayerObserverProtocol
import com.calletro.plugin_manager.dependencyplugin.base.manager.DependencyPluginManager

object PlayerDependencyPluginManager : QBPlayerObserverProtocol, DependencyPluginManager() {

	private fun triggerDependentPlugins(plugin: PlayerSenderPlugin,
										trigger: (PlayerSenderPlugin,
												  PlayerReceiverPlugin) -> Unit) {
		// A null result from the receiver lookup means nothing is forwarded.
		getReceiverPlugins(plugin)?.filterIsInstance<PlayerReceiverPlugin>()?.forEach { dependentPlugin ->
			trigger(plugin, dependentPlugin)
		}
	}

	override fun playerDidCreate(player: PlayerSenderPlugin) {
		initDependentPlugin(player)

		triggerDependentPlugins(player, ::triggerPlayerDidCreate)
	}

    override fun playerProgressUpdate(player: PlayerSenderPlugin, currentTime: Long, duration: Long) {
		triggerDependentPlugins(player) { _, dependentPlugin ->
			dependentPlugin.playerProgressUpdate(player, currentTime, duration)
		}
    }

    private fun triggerPlayerDidCreate(player: PlayerSenderPlugin, dependentPlugin: PlayerReceiverPlugin) {
		dependentPlugin.playerDidCreate(player)
    }

    override fun playerDidDismiss(player: PlayerSenderPlugin) {
		triggerDependentPlugins(player, ::triggerPlayerDidDismiss)
		// Removal comes after notifying, so the receivers still get the dismiss event.
		removeReceiverPlugins(player)
    }

    private fun triggerPlayerDidDismiss(player: PlayerSenderPlugin, dependentPlugin: PlayerReceiverPlugin) {
		dependentPlugin.playerDidDismiss(player)
    }

    override fun playerDidFinishPlayItem(player: PlayerSenderPlugin, completion: PlayerEventCompletionListener) {
        val dependentPlugins = getReceiverPlugins(player)?.filterIsInstance<PlayerReceiverPlugin>()
        dependentPlugins?.forEach { dependentPlugin ->
            triggerPlayerDidFinishPlayItem(player, dependentPlugin, completion)
        }

        // When receivers exist, calling onFinish is left to them; otherwise the caller is told
        // true here so it is not left waiting.
        if (dependentPlugins == null || dependentPlugins.isEmpty()) {
            // No dependent plugins to wait for
			completion.onFinish(true)
        }
    }

    private fun triggerPlayerDidFinishPlayItem(player: PlayerSenderPlugin,
                                               dependentPlugin: PlayerReceiverPlugin,
                                               completion: PlayerEventCompletionListener) {
        dependentPlugin.playerDidFinishPlayItem(player, completion)
    }
}
