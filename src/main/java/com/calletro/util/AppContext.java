package com.calletro.util;

import android.content.Context;

/**
 * Holds the application context for SDK code that has none at hand; set once at start.
 */
public class AppContext {
    private static Context context;

    public static Context get() {
        return context;
    }

    /**
     * Keeps the application context of the given one, so no activity is held.
     */
    public static void set(Context context) {
        Context applicationContext = context.getApplicationContext();
        AppContext.context = applicationContext != null ? applicationContext : context;
    }
}
