package com.calletro.debugging

/**
 * Named timers and counters in groups, in milliseconds and counts.
 */
object PerformanceProfiler {
    /**
     * The timers and counters by group, as the performance overlay shows them.
     */
    class State(val timers: Map<String, Map<String, Long>>, val counters: Map<String, Map<String, Long>>)

    private val timers = LinkedHashMap<String, LinkedHashMap<String, Long>>()
    private val counters = LinkedHashMap<String, LinkedHashMap<String, Long>>()

    @Synchronized
    fun reset() {
        timers.clear()
        counters.clear()
    }

    @Synchronized
    fun resetTimers() = timers.clear()

    @Synchronized
    fun resetTimers(group: String) {
        timers.remove(group)
    }

    @Synchronized
    fun resetCounters() = counters.clear()

    @Synchronized
    fun resetCounters(group: String) {
        counters.remove(group)
    }

    @Synchronized
    fun updateTimer(group: String, timer: String, value: Long) {
        timers.getOrPut(group) { LinkedHashMap() }[timer] = value
    }

    @Synchronized
    fun updateCounter(group: String, counter: String, value: Long) {
        counters.getOrPut(group) { LinkedHashMap() }[counter] = value
    }

    @Synchronized
    fun increaseCounter(group: String, counter: String, value: Long) {
        val values = counters.getOrPut(group) { LinkedHashMap() }
        values[counter] = (values[counter] ?: 0L) + value
    }

    @Synchronized
    fun removeTimer(group: String, timer: String) {
        timers[group]?.remove(timer)
    }

    fun removeTimerGroup(group: String) = resetTimers(group)

    /**
     * Runs [block] on the current values, while no update can change them.
     */
    @Synchronized
    fun withState(block: (State) -> Unit) = block(State(timers, counters))
}
