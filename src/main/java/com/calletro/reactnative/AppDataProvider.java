/*
 * Lets JavaScript read app values through the React Native module AppDataProvider. getConstants
 * exports the text of every Type under AVAILABLE_TYPES. get maps such a text back to a Type with
 * fromText and asks that Type to resolve the key against the current Activity, or the application
 * context if none is attached. The resolved string, possibly null, is returned through the
 * callback.
 */
package com.calletro.reactnative;

import android.app.Activity;
import android.content.Context;

import com.calletro.util.AppData;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDataProvider extends ReactContextBaseJavaModule {

    private static final String AVAILABLE_TYPES = "AVAILABLE_TYPES";

    public AppDataProvider(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppDataProvider";
    }

    @Override
    public Map<String, Object> getConstants() {
        // Built from Type.values() with toString, so for the five current types it holds
        // properties, styles, colors, urlScheme and BundleIdentifier in declaration order.
        Type[] types = Type.values();
        List<String> list = new ArrayList<>(types.length);
        for (Type type : types) {
            list.add(type.toString());
        }
        String[] typesString = list.toArray(new String[0]);

        Map<String, Object> constants = new HashMap<>();

        constants.put(AVAILABLE_TYPES, typesString);

        return constants;
    }

    @ReactMethod
    public void get(String typeText, final String key, final Callback callback) {
        // This is null when no activity is attached; the application context is used instead.
        Activity activity = getCurrentActivity();
        Context context = activity != null ? activity : getReactApplicationContext();

        // Matches the exported toString text, such as "urlScheme". An unknown text throws
        // IllegalArgumentException before the callback runs.
        Type type = Type.fromText(typeText);

        // The key matters only for properties, styles and colors; urlScheme and BundleIdentifier
        // ignore it.
        String value = type.resolveValue(context, key);

        // The value may be null.
        callback.invoke(value);

    }

    /**
     * Each constant carries the text JavaScript uses to name it and its own resolveValue strategy.
     */
    public enum Type {
        PROPERTIES("properties") {
            @Override
            public String resolveValue(Context context, String key) {
                return PropertiesDataSource.get(context, key);
            }
        },
        STYLES("styles") {
            @Override
            public String resolveValue(Context context, String key) {
                return StylesDataSource.get(context, key);
            }
        },
        COLORS("colors") {
            @Override
            public String resolveValue(Context context, String key) {
                return ColorsDataSource.get(context, key);
            }
        },
        URL_SCHEME("urlScheme") {
            @Override
            public String resolveValue(Context context, String key) {
                // Ignores both context and key and always reads the url_scheme_prefix property.
                return AppData.getProperty("url_scheme_prefix");
            }
        },
        BUNDLE_IDENTIFIER("BundleIdentifier") {
            @Override
            public String resolveValue(Context context, String key) {
                // Ignores the key; the result is the package name of whichever context get chose.
                return context.getPackageName();
            }
        };

        private final String text;

        Type(String type) {
            this.text = type;
        }

        public abstract String resolveValue(Context context, String key);

        /**
         * Linear, case-sensitive match on text. For example "urlscheme" matches nothing and
         * throws, and a null text also ends in the exception, since equals(null) is false.
         */
        public static Type fromText(String text) {
            for (Type type : values()) {
                if (type.text.equals(text)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("No type " + text);
        }

        /**
         * Returns the JavaScript-facing text rather than the constant name; getConstants exports
         * this text and fromText inverts it.
         */
        @Override
        public String toString() {
            return text;
        }

    }
}
