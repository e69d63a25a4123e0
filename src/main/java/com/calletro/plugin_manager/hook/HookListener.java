package com.calletro.plugin_manager.hook;

/**
 * Told by a hook plugin when its work is done.
 */
public interface HookListener {
    void onHookFinished();
}
