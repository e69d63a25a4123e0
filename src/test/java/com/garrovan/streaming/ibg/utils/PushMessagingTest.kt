package com.garrovan.streaming.ibg.utils

import android.content.ComponentName
import android.content.Intent
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.google.firebase.iid.FirebaseInstanceIdReceiver
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.FirebaseMessaging
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** FCM's deliveries reach customer.io's push service through the app's FirebaseMessagingService. */
@RunWith(AppTestRunner::class)
class PushMessagingTest {
    private val app get() = AppDriver.app

    /**
     * Android binds FCM to the service the manifest declares for its messaging event; Robolectric
     * is told which service that is, created by its ServiceController.
     */
    @Before
    fun bindMessagingService() {
        CustomerIOFirebaseMessagingService.RECEIVED_MESSAGES.clear()
        CustomerIOFirebaseMessagingService.RECEIVED_TOKENS.clear()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        assertEquals(FirebaseMessagingService::class.java.name, app.packageManager.resolveService(event, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(FirebaseMessagingService::class.java, event).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            event, ComponentName(app, FirebaseMessagingService::class.java), service.onBind(event))
    }

    @Test
    fun messagesAndNewTokensReachCustomerIo() {
        // A data message as Google Play services broadcasts it to FCM's receiver (FCM itself shows
        // notification messages while the app is in the background).
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .setComponent(ComponentName(app, FirebaseInstanceIdReceiver::class.java))
            .putExtra("google.message_id", "m1").putExtra("from", "000000000000")
            .putExtra("title", "New episode").putExtra("series", "s1"))
        AppDriver.waitFor("the message at customer.io") { CustomerIOFirebaseMessagingService.RECEIVED_MESSAGES.isNotEmpty() }
        val message = CustomerIOFirebaseMessagingService.RECEIVED_MESSAGES.single()
        assertEquals("m1", message.messageId)
        assertEquals(mapOf("title" to "New episode", "series" to "s1"), message.data)

        // A refreshed token, as FirebaseMessaging hands it on.
        FcmBroadcastProcessor(app).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1"))
        AppDriver.waitFor("the token at customer.io") { CustomerIOFirebaseMessagingService.RECEIVED_TOKENS.isNotEmpty() }
        assertEquals(listOf("t-1"), CustomerIOFirebaseMessagingService.RECEIVED_TOKENS)
    }
}
