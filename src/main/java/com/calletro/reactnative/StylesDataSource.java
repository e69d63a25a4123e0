package com.calletro.reactnative;

import android.content.Context;

import com.calletro.plugin_manager.Plugin;
import com.calletro.plugin_manager.PluginManager;

/**
 * The style values of the default theme plugin's configuration; null without the plugin or key.
 */
public class StylesDataSource {

    public static String get(Context context, String key) {
        Plugin theme = PluginManager.getInstance().getPlugin("default_theme");
        if (theme == null || theme.configuration == null) {
            return null;
        }
        return theme.configuration.get(key);
    }
}
