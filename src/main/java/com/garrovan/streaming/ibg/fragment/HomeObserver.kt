package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to LiveData's Observer interface.
 */
class HomeObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean = other is HomeObserver && function == other.function

    /**
     * Hash comes from the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
