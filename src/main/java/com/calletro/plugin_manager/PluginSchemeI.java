package com.calletro.plugin_manager;

import android.content.Context;

import java.util.Map;

/**
 * A plugin that handles calls of the app's plugin url scheme; true when it handled one.
 */
public interface PluginSchemeI {
    boolean handlePluginScheme(Context context, Map<String, String> params);
}
