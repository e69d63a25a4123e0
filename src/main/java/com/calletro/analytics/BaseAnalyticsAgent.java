package com.calletro.analytics;

import com.calletro.util.AnalyticsStorage.AnalyticsStorage;

import java.util.Map;

import javax.inject.Inject;

/**
 * An analytics provider. An agent overrides the calls it supports (APDebugUtil lists the agents
 * by the methods they declare); the others do nothing.
 */
public abstract class BaseAnalyticsAgent {
    @Inject
    AnalyticsStorage storage;

    protected BaseAnalyticsAgent() {
        AnalyticsAgentUtil.getStorageComponent().inject(this);
    }

    public void logEvent(String eventName, Map<String, String> params) {
    }

    public void startTimedEvent(String eventName, Map<String, String> params) {
    }

    public void endTimedEvent(String eventName, Map<String, String> params) {
    }
}
