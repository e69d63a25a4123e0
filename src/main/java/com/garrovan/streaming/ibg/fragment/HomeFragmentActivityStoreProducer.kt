/*
 * Returns the host activity's ViewModelStore, so view models requested through it live at activity
 * scope.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeFragmentActivityStoreProducer(private val instance: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = instance.requireActivity().viewModelStore

}
