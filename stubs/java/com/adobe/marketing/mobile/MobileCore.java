/*
 * Stand-in for Adobe Experience Platform Mobile's core (com.adobe.marketing.mobile.MobileCore),
 * which no registry serves. Nothing is sent anywhere: the application, the registered extensions,
 * the configured app id and the tracked actions with their context data are kept in memory, where
 * tests read them back.
 */
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    public static final List<Class<?>> REGISTERED_EXTENSIONS =
            Collections.synchronizedList(new ArrayList<>());
    /** Each tracked action with a copy of its context data, oldest first. */
    public static final List<Map.Entry<String, Map<String, String>>> TRACKED_ACTIONS =
            Collections.synchronizedList(new ArrayList<>());
    private static volatile Application application;
    private static volatile String appId;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /** Registers the extensions, then runs the callback. */
    public static void registerExtensions(List<Class<?>> extensions, Runnable completionCallback) {
        for (Class<?> extension : extensions) {
            if (!REGISTERED_EXTENSIONS.contains(extension)) {
                REGISTERED_EXTENSIONS.add(extension);
            }
        }
        completionCallback.run();
    }

    public static void configureWithAppID(String appID) {
        appId = appID;
    }

    public static String getAppId() {
        return appId;
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Map<String, String> data = contextData == null ? new HashMap<>() : new HashMap<>(contextData);
        TRACKED_ACTIONS.add(new AbstractMap.SimpleImmutableEntry<>(action, data));
    }
}
