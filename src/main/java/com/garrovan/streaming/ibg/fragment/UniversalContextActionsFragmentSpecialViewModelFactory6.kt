/*
 * Yields the hosting activity's default view-model provider factory, throwing when no activity is
 * attached.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.ViewModelProvider

internal fun UniversalContextActionsFragment.specialViewModelFactory6(): ViewModelProvider.Factory{
    return requireActivity().defaultViewModelProviderFactory
}
