/*
 * Gives the Google Cast framework its options through the OptionsProvider interface. These are the
 * receiver application ID and a media notification with three actions that opens
 * IndividualVideoActivity when tapped. It offers no extra session providers.
 */
package com.garrovan.streaming.ibg.utils.jwExtentions;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    /**
     * Receiver application ID passed to CastOptions.Builder on every call.
     */
    private static final String DEFAULT_APPLICATION_ID = "CC1AD845";

    @Override
    public CastOptions getCastOptions(Context context) {

        // The int array picks, by index into the action list, which actions show in the compact
        // notification view. Indices 1 and 2 select toggle playback and stop casting, so skip next
        // appears only in the expanded view.
        NotificationOptions notificationOptions = new NotificationOptions.Builder().setActions(Arrays.asList(
                MediaIntentReceiver.ACTION_SKIP_NEXT,
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_STOP_CASTING), new int[] {1,2}
        ).setTargetActivityClassName(IndividualVideoActivity.class.getName()).build();

        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().setNotificationOptions(notificationOptions).build();

        return new CastOptions.Builder().setReceiverApplicationId(DEFAULT_APPLICATION_ID)
                .setCastMediaOptions(castMediaOptions).build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        return null;
    }
}
