package com.calletro.player_protocol.api

import com.calletro.plugin_manager.dependencyplugin.playerplugin.PlayerSenderPlugin

/**
 * The player events a receiver gets from a player.
 */
interface QBPlayerObserverProtocol {
    fun playerDidCreate(player: PlayerSenderPlugin)

    fun playerProgressUpdate(player: PlayerSenderPlugin, currentTime: Long, duration: Long)

    fun playerDidDismiss(player: PlayerSenderPlugin)

    /**
     * The receiver calls completion once it is done with the item.
     */
    fun playerDidFinishPlayItem(player: PlayerSenderPlugin, completion: PlayerEventCompletionListener)
}
