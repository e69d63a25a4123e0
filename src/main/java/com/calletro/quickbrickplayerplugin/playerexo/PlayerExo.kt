package com.calletro.quickbrickplayerplugin.playerexo

import com.calletro.quickbrickplayerplugin.api.IPlayer
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The ExoPlayer player of the plugin, as the player service sees it: it is handed the media
 * notification listener, and says whether playback ends with the app's task.
 */
abstract class PlayerExo : IPlayer {
    fun setNotificationListener(listener: PlayerNotificationManager.NotificationListener?) {}

    /**
     * A player that cannot play in the background stops when the app's task is removed.
     */
    open fun shouldStopOnTaskRemoved(): Boolean = !canPlayInBackground()
}
