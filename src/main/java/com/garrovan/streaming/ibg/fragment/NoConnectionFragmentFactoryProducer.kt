package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the host activity's default view model factory, so view models are built at activity
 * scope.
 */
class NoConnectionFragmentFactoryProducer(private val instance: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = instance.requireActivity().defaultViewModelProviderFactory

}
