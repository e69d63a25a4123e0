/*
 * Runs plugin hooks strictly one at a time and signals an RxJava completable emitter once all are
 * done. runAppHooks and runConsent each adapt a plugin to a HookCaller. They wrap every plugin
 * with callPlugin, which reports hook_started and hook_ended analytics, and hand the wrapped calls
 * to HookExecutor in list order. The executor starts from its constructor, running each call on
 * the UI thread and advancing on either its completion or its error callback.
 */
package com.calletro.ui.utils

import android.app.Activity
import com.calletro.debugging.AnalyticsTracker
import com.calletro.plugin_manager.PluginManager
import com.calletro.plugin_manager.cmp.IUserConsent
import com.calletro.plugin_manager.hook.ApplicationLoaderHookUpI
import com.calletro.util.APLogger
import java.util.ArrayDeque
import io.reactivex.rxjava3.core.CompletableEmitter as c

fun runAppHooks(
    activity: Activity,
    hooks: List<PluginManager.InitiatedPlugin>,
    onComplete: c,
    isAppReady: Boolean
) {
    // isAppReady picks both the hook method called here and the "post" or "pre" hook_type reported
    // for it.
    val caller = HookCaller { hook, onComplete, _ ->
        val applicationLoader = hook.instance as ApplicationLoaderHookUpI
        if (isAppReady) {
            applicationLoader.executeOnApplicationReady(activity, onComplete)
        } else {
            applicationLoader.executeOnStartup(activity, onComplete)
        }
    }
    // The executor is created only for its side effect: its init starts the chain, so the apply
    // result is not kept.
    hooks.map { loadPlugin ->
        callPlugin(loadPlugin, caller, if (isAppReady) "post" else "pre")
    }.apply {
        HookExecutor(activity, ArrayDeque(this), onComplete)
    }
}

fun runConsent(activity: Activity, hooks: List<PluginManager.InitiatedPlugin>, onComplete: c) {
    // Translates the consent listener's callbacks into the HookCaller's completion and error
    // callbacks.
    val callConsentPlugin = HookCaller { plugin, onComplete, onError ->
        (plugin.instance as IUserConsent).presentStartupNotice(activity, object : IUserConsent.IListener {
            override fun onError(error: String, exception: Throwable?) {
                onError(error, exception)
            }

            override fun onComplete() {
                onComplete()
            }
        })
    }
    // Consent hooks are always reported with hook_type "post".
    hooks.map { loadPlugin ->
        callPlugin(loadPlugin, callConsentPlugin, "post")
    }.apply {
        HookExecutor(activity, ArrayDeque(this), onComplete)
    }
}

// Wraps the plugin call so that hook start and end milestones are reported.
private fun callPlugin(
    plugin: PluginManager.InitiatedPlugin,
    caller: HookCaller,
    hookType: String
) = { onComplete: () -> Unit, onError: (String, Throwable?) -> Unit ->
    val pluginStartTime = System.currentTimeMillis()
    val pluginEventsParams = mapOf(
        "plugin_id" to plugin.plugin.identifier,
        "hook_type" to hookType
    )

    fun completeHook() {
        // Wall-clock ms since the wrapper was invoked; for example, a start of 1000 and an end of
        // 1450 give "450". The error path reports no hook_ended.
        val milestoneCount = System.currentTimeMillis()
        AnalyticsTracker.onMilestone(
            "hook_ended",
            pluginEventsParams + mapOf("hook_duration" to (milestoneCount - pluginStartTime).toString())
        )
        onComplete()
    }

    AnalyticsTracker.onStart(
        "hook_started",
        pluginEventsParams,
        pluginStartTime
    )
    caller.call(plugin, ::completeHook, onError)
}

/**
 * Runs the queued hook calls one after another on the UI thread, each once the previous one has
 * completed. A hook error is logged and the next hook still runs; the emitter completes after the
 * last one.
 */
class HookExecutor(
    private val activity: Activity,
    private val calls: ArrayDeque<(() -> Unit, (String, Throwable?) -> Unit) -> Unit>,
    private val onComplete: c
) {
    /**
     * The chain starts as soon as the executor is constructed, so callers need not keep a
     * reference to it.
     */
    init {
        next()
    }

    private fun next() {
        // poll removes the head, so each queued call runs at most once.
        val call = calls.poll()
        // With an empty queue this completes at once on the constructing thread, not on the UI
        // thread.
        if (call == null) {
            onComplete.onComplete()
            return
        }
        activity.runOnUiThread {
            call({ next() }, { error, throwable ->
                APLogger.error("HookExecutor", "Hook failed: $error", throwable)
                next()
            })
        }
    }
}
