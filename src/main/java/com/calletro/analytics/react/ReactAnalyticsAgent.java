/*
 * Forwards plain analytics events to JavaScript as an "analyticsEvent" device event that carries
 * the name and params. Timed events fall through to the base class's empty methods. The bridge
 * context lives in a static field set from outside. Until it is set, or while no React instance is
 * active, events are dropped without notice.
 */
package com.calletro.analytics.react;

import com.calletro.analytics.BaseAnalyticsAgent;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes analytics events on to the React Native side, once a bridge context is set.
 */
public class ReactAnalyticsAgent extends BaseAnalyticsAgent {
    public static final String EVENT_NAME = "analyticsEvent";

    private static ReactApplicationContext reactContext;

    public static void setReactContext(ReactApplicationContext context) {
        reactContext = context;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // Read once into a local so a concurrent setReactContext cannot swap it between the check
        // and the emit.
        ReactApplicationContext context = reactContext;
        if (context == null || !context.hasActiveReactInstance()) {
            return;
        }
        WritableMap event = Arguments.createMap();
        event.putString("name", eventName);
        // Copied into a HashMap with Object values because makeNativeMap takes that type.
        event.putMap("params", Arguments.makeNativeMap(new HashMap<String, Object>(params)));
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, event);
    }
}
