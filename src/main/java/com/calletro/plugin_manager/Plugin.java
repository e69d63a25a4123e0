package com.calletro.plugin_manager;

import com.calletro.util.APLogger;

import java.util.List;
import java.util.Map;

/**
 * A configured plugin: its identity, the class that implements it and its configuration, as the
 * plugin configuration json lists them.
 */
public class Plugin {
    private static final String TAG = "Plugin";

    public enum Type {
        GENERAL,
        ANALYTICS,
        DATA_SOURCE_PROVIDER,
        ERROR_MONITORING_PROVIDER,
        PUSH_PROVIDER
    }

    public String identifier;
    public String name;
    public Type type;
    public String className;
    public String manifestVersion;
    public boolean requireStartupExecution;
    public boolean isRNPlugin;
    public List<String> reactPackages;
    public Map<String, String> configuration;
    public Map<String, String> defaultLocalization;

    public boolean isRequireStartupExecution() {
        return requireStartupExecution;
    }

    /**
     * A new instance of the plugin class through its no-argument constructor; null when the class
     * is missing or cannot be built.
     */
    public Object createNewInstance() {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            APLogger.error(TAG, "Failed to instantiate plugin " + identifier + " (" + className + ")", e);
            return null;
        }
    }
}
