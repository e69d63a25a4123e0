package com.calletro.plugin_manager.dependencyplugin.base.interfaces

/**
 * Marker type: adds nothing beyond DependencyPlugin.
 */
interface SenderPlugin: DependencyPlugin {
    // No methods or protocols exclusive to SenderPlugin.
}
