package com.calletro.plugin_manager.delayedplugin;

/**
 * A plugin that can be switched off while it runs; true when it did.
 */
public interface DelayedPlugin {
    boolean disable();
}
