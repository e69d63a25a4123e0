package com.calletro.plugin_manager;

import com.calletro.util.APLogger;
import com.calletro.util.serialization.SerializationUtils;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a plugin configuration json: an array of plugins.
 */
public class Parser {
    private static final String TAG = "PluginParser";

    /**
     * A null, empty or malformed json gives an empty list; entries without an identifier are
     * dropped.
     */
    public List<Plugin> parsePlugins(String configurationJson) {
        List<Plugin> plugins = new ArrayList<>();
        if (configurationJson == null || configurationJson.trim().isEmpty()) {
            return plugins;
        }
        try {
            List<Plugin> parsed = SerializationUtils.getGson().fromJson(configurationJson, new TypeToken<List<Plugin>>() {}.getType());
            if (parsed != null) {
                for (Plugin plugin : parsed) {
                    if (plugin != null && plugin.identifier != null) {
                        plugins.add(plugin);
                    }
                }
            }
        } catch (JsonParseException e) {
            APLogger.error(TAG, "Failed to parse plugin configurations", e);
        }
        return plugins;
    }
}
