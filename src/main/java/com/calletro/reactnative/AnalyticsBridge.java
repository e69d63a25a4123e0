/*
 * Exposes analytics logging to JavaScript as the React Native module AnalyticsBridge. Each method
 * turns the parameter map into string pairs, writes a debug log line and forwards the event to
 * AnalyticsAgentUtil. postEvent also accepts no map and then logs the event by name alone. Timed
 * events have separate start and end calls. The constructor hands the React context to
 * ReactAnalyticsAgent as the module is created.
 */
package com.calletro.reactnative;

import com.calletro.analytics.AnalyticsAgentUtil;
import com.calletro.analytics.react.ReactAnalyticsAgent;
import com.calletro.util.APLogger;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsBridge extends ReactContextBaseJavaModule {

    public static final String ANALYTICS_BRIDGE = "AnalyticsBridge";

    @Override
    @NonNull
    public String getName() {
        return ANALYTICS_BRIDGE;
    }

    public AnalyticsBridge(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        ReactAnalyticsAgent.setReactContext(reactApplicationContext);
    }

    @ReactMethod
    public void postEvent(String eventName, ReadableMap extraParams) {

        // With no parameters the event goes through the one-argument logEvent overload rather than
        // with an empty map.
        if (extraParams == null) {
            APLogger.getLogger().debug(ANALYTICS_BRIDGE, "Event: " + eventName);
            AnalyticsAgentUtil.logEvent(eventName);
        } else {
            // Only the copy passed to the logger is wrapped unmodifiable; logEvent receives the
            // map itself.
            final Map<String, String> params = convertToMap(extraParams);
            APLogger.getLogger().debug(ANALYTICS_BRIDGE, "Event: " + eventName, Collections.unmodifiableMap( params));
            AnalyticsAgentUtil.logEvent(eventName, params );
        }

    }

    @ReactMethod
    public void postTimedEvent(String eventName, ReadableMap extraParams) {

        // Both timed-event methods read extraParams without a null check, so callers pass a map;
        // an empty map yields empty params.
        final Map<String, String> params = convertToMap(extraParams);

        APLogger.getLogger().debug(ANALYTICS_BRIDGE, "Timed event start: " + eventName, Collections.unmodifiableMap(params));
        AnalyticsAgentUtil.logTimedEvent(eventName, params);
    }

    @ReactMethod
    public void endTimedEvent(String eventName, ReadableMap extraParams) {

        final Map<String, String> params = convertToMap(extraParams);

        APLogger.getLogger().debug(ANALYTICS_BRIDGE, "Timed event end: " + eventName, Collections.unmodifiableMap(params));
        AnalyticsAgentUtil.endTimedEvent(eventName, params);
    }

    /**
     * Flattens a ReadableMap to string pairs. A null value becomes the empty string and any other
     * value is rendered by its toString, so nested maps and arrays arrive as their text form. For
     * example {mode: null} yields mode mapped to "".
     */
    private static Map<String, String> convertToMap(ReadableMap extraParams) {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Object> map = extraParams.toHashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String value = "";
            if(entry.getValue() != null) {
                value = entry.getValue().toString();
            }
            params.put(entry.getKey(), value);
        }
        return params;
    }
}
