package com.garrovan.streaming.ibg.utils

import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.CustomerIOFirebaseMessagingService

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    /**
     * The SDK returns true only when it handled the message; other messages get no further
     * handling here.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Pass the message to the SDK's push service to display notifications
        if (CustomerIOFirebaseMessagingService.onMessageReceived(applicationContext, message)) {
            println("Push notification has been handled")
        }
    }

    /**
     * Forwarded so the SDK can register the refreshed token for this device.
     */
    override fun onNewToken(token: String) {
        // Pass the new token to the SDK's push service for processing
        CustomerIOFirebaseMessagingService.onNewToken(applicationContext, token)
        println("Push notification token ::$token")
    }
}
