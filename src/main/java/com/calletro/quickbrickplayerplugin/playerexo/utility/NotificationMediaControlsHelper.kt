package com.calletro.quickbrickplayerplugin.playerexo.utility

/**
 * The player's media notification.
 */
object NotificationMediaControlsHelper {
    private const val NOTIFICATION_ID = 1

    /**
     * The id of the player's notification.
     */
    fun notificationId(): Int = NOTIFICATION_ID
}
