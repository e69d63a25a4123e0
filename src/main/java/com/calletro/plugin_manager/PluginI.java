package com.calletro.plugin_manager;

import java.util.Map;

/**
 * A plugin that receives only its configuration values.
 */
public interface PluginI {
    void setPluginConfigurationParams(Map configurationParams);
}
