package com.calletro.plugin_manager.dependencyplugin.base.interfaces

/**
 * A plugin that takes part in sender/receiver pairs; senders reach the receivers of the same
 * dependency type.
 */
interface DependencyPlugin {
    val dependencyType: String
}
