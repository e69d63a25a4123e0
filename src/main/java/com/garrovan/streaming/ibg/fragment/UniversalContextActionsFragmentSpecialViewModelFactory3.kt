/*
 * Returns the host activity's default view-model factory; requireActivity throws if the fragment
 * is detached.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.ViewModelProvider

internal fun UniversalContextActionsFragment.specialViewModelFactory3(): ViewModelProvider.Factory{
    return requireActivity().defaultViewModelProviderFactory
}
