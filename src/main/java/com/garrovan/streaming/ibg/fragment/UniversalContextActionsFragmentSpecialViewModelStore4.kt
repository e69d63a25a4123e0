/*
 * Hands back the activity's view-model store, letting this fragment share activity-scoped view
 * models; main-thread only.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelStore

@MainThread
internal inline fun UniversalContextActionsFragment.specialViewModelStore4(): ViewModelStore {
    return requireActivity().viewModelStore
}
