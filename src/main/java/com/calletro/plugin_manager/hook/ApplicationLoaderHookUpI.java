package com.calletro.plugin_manager.hook;

import android.content.Context;

import com.calletro.plugin_manager.PluginI;

/**
 * A plugin run while the app loads: once at startup and once when the app is ready. Each call
 * ends with the listener's onHookFinished.
 */
public interface ApplicationLoaderHookUpI extends PluginI {
    void executeOnStartup(Context context, HookListener listener);

    void executeOnApplicationReady(Context context, HookListener listener);
}
