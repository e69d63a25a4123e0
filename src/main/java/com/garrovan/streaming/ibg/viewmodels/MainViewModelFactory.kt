/*
 * Supplies view models by looking up the requested class in an injected map of ready-made
 * instances.
 */
package com.garrovan.streaming.ibg.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class MainViewModelFactory @Inject constructor(
    private val map: Map<Class<out ViewModel>, @JvmSuppressWildcards ViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The map holds instances, not factories, so every call for a class returns that same
        // object.
        return map[modelClass] as T
    }
}
