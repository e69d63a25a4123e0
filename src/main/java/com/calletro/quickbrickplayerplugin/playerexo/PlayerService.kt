/*
 * Keeps a shared player running in the background as a foreground service. On creation it enters
 * the foreground with a minimal ongoing notification, then takes the player from the
 * SharedPlayerViewModel singleton and stops itself if there is none. Otherwise it reports creation
 * to the view model, observes the player state, and moves in and out of the foreground as the
 * player posts notifications. It stops when the observed state becomes null, or when the task is
 * removed and the player allows it. Bound clients get the service instance through the binder.
 */
package com.calletro.quickbrickplayerplugin.playerexo

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.calletro.quickbrickplayerplugin.R
import com.calletro.quickbrickplayerplugin.api.IPlayer
import com.calletro.quickbrickplayerplugin.playerexo.utility.NotificationMediaControlsHelper
import com.calletro.util.APLogger
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil

class PlayerService : LifecycleService(), Observer<IPlayer?> {
    private lateinit var binder: ServiceBinder
    var player: PlayerExo? = null
    private lateinit var sharedPlayer: SharedPlayerViewModel

    class ServiceBinder(val service: PlayerService): Binder()

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The binder is built here because onCreate runs before onBind, which returns this
        // lateinit field.
        binder = ServiceBinder(this)
        // This is called before the player lookup, so the service is already in the foreground
        // even on the path that stops at once.
        startForeground(NotificationMediaControlsHelper.notificationId(), buildNotification())

        sharedPlayer = SharedPlayerViewModel.getInstance()
        player = sharedPlayer.getPlayerState().value as PlayerExo?
        if (player == null) {
            APLogger.error(TAG, "No player in PlayerViewModel state")
            // Returning here skips onServiceCreated. Because player stays null, onDestroy also
            // skips onServiceDestroyed, which keeps the two calls paired.
            stopSelf()
            return
        }

        sharedPlayer.onServiceCreated()
        // Observing with this service as the lifecycle owner ends the observation when the service
        // is destroyed.
        sharedPlayer.getPlayerState().observe(this, this)
        player?.setNotificationListener(object :
            PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(
                notificationId: Int,
                dismissedByUser: Boolean
            ) {
                // do nothing
            }

            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                // If not ongoing, stopForeground(false) keeps the notification shown but lets the
                // user dismiss it and the system stop the service.
                if (ongoing) {
                    // Make sure the service will not get destroyed while playing media.
                    startForeground(notificationId, notification)
                } else {
                    // Make notification cancellable.
                    stopForeground(false)
                }
            }
        })
        player?.enableNowPlaying(true)
        APLogger.info(TAG, "Service was created")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            sharedPlayer.onServiceDestroyed()
        }
        APLogger.info(TAG, "Service was stopped")
    }

    private fun buildNotification(): Notification {
        val notificationChannelName = R.string.notifications_control_channel_title
        // The channel id must match the one passed to the builder below.
        NotificationUtil.createNotificationChannel(
            this,
            "default_player",
            notificationChannelName,
            R.string.notifications_control_channel_description,
            NotificationManager.IMPORTANCE_LOW)
        return NotificationCompat.Builder(this, "default_player")
            .setSmallIcon(R.drawable.exo_notification_small_icon)
            .setContentTitle(getString(notificationChannelName))
            .setContentText(null)
            .setOngoing(true)
            .build()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Both conditions are needed: the player's flag, and a root intent whose action is
        // ACTION_MAIN.
        if (player?.shouldStopOnTaskRemoved() == true) {
            // App removed from recents stack => stop service.
            if (Intent.ACTION_MAIN == rootIntent?.action) {
                APLogger.info(TAG, "Stopping background playback since app task was removed")
                stopSelf()
            }
        }
    }

    companion object {
        private const val TAG = "LifecycleService"
    }

    override fun onChanged(t: IPlayer?) {
        if (t == null)
            // A null player state means the shared player is gone, so the service stops.
            stopSelf()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // After a kill the system may recreate the service, and onCreate then repeats the player
        // lookup.
        return START_STICKY
    }
}
