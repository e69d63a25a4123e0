/*
 * Stand-in for customer.io's FCM push forwarding
 * (io.customer.messagingpush.CustomerIOFirebaseMessagingService), which no registry serves. It
 * shows nothing and sends nothing: it keeps the messages and tokens it is given, where tests read
 * them back.
 */
package io.customer.messagingpush;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerIOFirebaseMessagingService {
    public static final List<RemoteMessage> RECEIVED_MESSAGES =
            Collections.synchronizedList(new ArrayList<>());
    public static final List<String> RECEIVED_TOKENS =
            Collections.synchronizedList(new ArrayList<>());

    /** True when the message carries something to show (a notification or data), which it keeps. */
    public static boolean onMessageReceived(Context context, RemoteMessage message) {
        if (message.getNotification() == null && message.getData().isEmpty()) {
            return false;
        }
        RECEIVED_MESSAGES.add(message);
        return true;
    }

    public static void onNewToken(Context context, String token) {
        RECEIVED_TOKENS.add(token);
    }
}
