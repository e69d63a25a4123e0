package com.calletro.quickbrickplayerplugin.playerexo

import com.calletro.quickbrickplayerplugin.api.IPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The ExoPlayer player of the plugin, as the player service sees it: its media notification
 * listener and whether playback ends with the app's task.
 */
abstract class PlayerExo : IPlayer {
    protected var notificationListener: PlayerNotificationManager.NotificationListener? = null
        private set

    fun setNotificationListener(listener: PlayerNotificationManager.NotificationListener?) {
        notificationListener = listener
    }

    /**
     * A player that cannot play in the background stops when the app's task is removed.
     */
    open fun shouldStopOnTaskRemoved(): Boolean = !canPlayInBackground()
}
