package com.calletro.util.AnalyticsStorage;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the analytics code keeps between calls: the timed events that are running.
 */
public class AnalyticsStorage {
    private final Set<String> runningTimedEvents = ConcurrentHashMap.newKeySet();

    public void startTimedEvent(String eventName) {
        runningTimedEvents.add(eventName);
    }

    /**
     * False when the event was not running.
     */
    public boolean endTimedEvent(String eventName) {
        return runningTimedEvents.remove(eventName);
    }
}
