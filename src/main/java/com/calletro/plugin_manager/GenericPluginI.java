package com.calletro.plugin_manager;

/**
 * A plugin that receives its whole plugin model.
 */
public interface GenericPluginI {
    void setPluginModel(Plugin plugin);
}
