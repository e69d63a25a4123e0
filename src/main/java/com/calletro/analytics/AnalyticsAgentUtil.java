/*
 * Passes each analytics call to every initiated ANALYTICS plugin whose instance is a
 * BaseAnalyticsAgent, after logging the call through APDebugUtil. The agent list is rebuilt from
 * PluginManager on every call, so plugins initiated later are reached too. Timed events are also
 * recorded in an AnalyticsStorage. A lazily made singleton of this class gets that storage by
 * injection from a lazily made component, and each agent's constructor asks the same component to
 * inject it.
 */
package com.calletro.analytics;

import com.calletro.di.component.AnalyticsStorageComponent;
import com.calletro.di.component.DaggerAnalyticsStorageComponent;
import com.calletro.plugin_manager.Plugin;
import com.calletro.plugin_manager.PluginManager;
import com.calletro.util.APDebugUtil;
import com.calletro.util.APLogger;
import com.calletro.util.AnalyticsStorage.AnalyticsStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Sends analytics events to the agents of the analytics plugins.
 */
public class AnalyticsAgentUtil {
    public static final String TAG = "AnalyticsAgentUtil";

    /**
     * Tells APDebugUtil whether a logged call is a plain or a timed event.
     */
    public enum DataTypes {
        EVENT,
        TIMED_EVENT
    }

    /**
     * Created on first use under the class lock and then reused for every injection.
     */
    private static AnalyticsStorageComponent storageComponent;
    private static AnalyticsAgentUtil instance;

    @Inject
    AnalyticsStorage analyticsStorage;

    /**
     * One component for all injections, so the util and every agent share one storage.
     */
    static synchronized AnalyticsStorageComponent getStorageComponent() {
        if (storageComponent == null) {
            storageComponent = DaggerAnalyticsStorageComponent.create();
        }
        return storageComponent;
    }

    /**
     * Injected before it is published, so analyticsStorage is set whenever a caller reads it.
     */
    private static synchronized AnalyticsAgentUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticsAgentUtil();
            getStorageComponent().inject(instance);
        }
        return instance;
    }

    /**
     * Plugins whose instance is not a BaseAnalyticsAgent are skipped; with none initiated the list
     * is empty and events reach only the debug log.
     */
    private static List<BaseAnalyticsAgent> getAgents() {
        List<BaseAnalyticsAgent> agents = new ArrayList<>();
        for (PluginManager.InitiatedPlugin plugin : PluginManager.getInstance().getInitiatedPlugins(Plugin.Type.ANALYTICS)) {
            if (plugin.instance instanceof BaseAnalyticsAgent) {
                agents.add((BaseAnalyticsAgent) plugin.instance);
            }
        }
        return agents;
    }

    public static void logEvent(String eventName) {
        // An empty mutable map, so agents never get null params from this overload.
        logEvent(eventName, new HashMap<>());
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        List<BaseAnalyticsAgent> agents = getAgents();
        // The debug log is written before any agent runs and names the agents about to receive the
        // call.
        APDebugUtil.logAnalyticsEventData(DataTypes.EVENT, agents, eventName, "logEvent", params);
        for (BaseAnalyticsAgent agent : agents) {
            agent.logEvent(eventName, params);
        }
    }

    public static void logTimedEvent(String eventName, Map<String, String> params) {
        // The start is recorded in storage before any agent hears of it, so endTimedEvent can find
        // it.
        getInstance().analyticsStorage.startTimedEvent(eventName);
        List<BaseAnalyticsAgent> agents = getAgents();
        APDebugUtil.logAnalyticsEventData(DataTypes.TIMED_EVENT, agents, eventName, "startTimedEvent", params);
        for (BaseAnalyticsAgent agent : agents) {
            agent.startTimedEvent(eventName, params);
        }
    }

    /**
     * An event that was not started is still passed on, with a warning.
     */
    public static void endTimedEvent(String eventName, Map<String, String> params) {
        // False from storage means no start was recorded; the end still goes to every agent.
        if (!getInstance().analyticsStorage.endTimedEvent(eventName)) {
            APLogger.warn(TAG, "Timed event " + eventName + " ended without a start");
        }
        List<BaseAnalyticsAgent> agents = getAgents();
        APDebugUtil.logAnalyticsEventData(DataTypes.TIMED_EVENT, agents, eventName, "endTimedEvent", params);
        for (BaseAnalyticsAgent agent : agents) {
            agent.endTimedEvent(eventName, params);
        }
    }
}
