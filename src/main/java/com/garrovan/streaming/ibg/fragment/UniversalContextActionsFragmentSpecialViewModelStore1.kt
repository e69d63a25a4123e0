/*
 * Returns the host activity's view-model store, so view models kept there follow the activity's
 * lifetime, not this fragment's.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelStore

@MainThread
internal inline fun UniversalContextActionsFragment.specialViewModelStore1(): ViewModelStore {
    return requireActivity().viewModelStore
}
