package com.calletro.loader;

import com.calletro.util.AppData;

/**
 * Names and values of the platform request parameters.
 */
public class APLoaderRequestsHelper {

    /**
     * The query parameter name for an API key.
     */
    public static String prepareAPIKey(String key) {
        return key;
    }

    /**
     * The store the app is published in, e.g. "google_play".
     */
    public static String getStoreValue() {
        return AppData.getApplicationStore().getZappStore().name();
    }
}
