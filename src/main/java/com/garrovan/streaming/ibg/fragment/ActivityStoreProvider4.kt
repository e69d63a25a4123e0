/*
 * Returns the hosting activity's view-model store, so view models obtained through it are scoped
 * to the activity rather than to the fragment.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider4(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
