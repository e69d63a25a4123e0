/*
 * Plugin that supplies React Native packages named in its configuration: it passes the plugin's
 * reactPackages class names to PackagesExtractor, which instantiates them and drops any that fail
 * to load.
 */
package com.calletro.reactnative.plugins;

import com.calletro.plugin_manager.Plugin;
import com.calletro.plugin_manager.reactnative.ReactNativeBasePlugin;
import com.calletro.reactnative.utils.PackagesExtractor;
import com.facebook.react.ReactPackage;

import androidx.annotation.NonNull;

import java.util.List;

public class APReactNativeAdapter extends ReactNativeBasePlugin {
    public final String TAG = getClass().getSimpleName();

    public APReactNativeAdapter() {

    }

    @NonNull
    @Override
    public List<ReactPackage> getPackagesFromPluginConfiguration() {
        Plugin plugin = getPlugin();
        return new PackagesExtractor().getReactPackagesForNames(plugin.reactPackages);
    }
}
