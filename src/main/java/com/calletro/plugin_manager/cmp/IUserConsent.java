/*
 * Contract for showing a startup notice on an Activity, then reporting completion, or an error
 * message with an optional cause, to a listener.
 */
package com.calletro.plugin_manager.cmp;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IUserConsent {
    void presentStartupNotice(@NonNull Activity activity, @NonNull IListener listener);

    interface IListener {
        void onComplete();

        void onError(@NonNull String message, @Nullable Throwable throwable);
    }
}
