package com.calletro.quickbrickplayerplugin.playerexo.utility

/**
 * The player's media notification.
 */
object NotificationMediaControlsHelper {
    private const val NOTIFICATION_ID = 1

    /**
     * The id of the player's notification.
     */
    fun d(): Int = NOTIFICATION_ID
}
