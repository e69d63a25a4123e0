/*
 * Base for plugins that bring React Native packages. setPluginModel stores the plugin model, and
 * getPlugin hands it to subclasses so they can build their packages from it.
 */
package com.calletro.plugin_manager.reactnative;

import androidx.annotation.NonNull;

import com.calletro.plugin_manager.GenericPluginI;
import com.calletro.plugin_manager.Plugin;
import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * A plugin that brings React Native packages, named in its plugin model.
 */
public abstract class ReactNativeBasePlugin implements GenericPluginI {
    /**
     * Null until setPluginModel is called.
     */
    private Plugin plugin;

    @Override
    public void setPluginModel(Plugin plugin) {
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    @NonNull
    public abstract List<ReactPackage> getPackagesFromPluginConfiguration();
}
