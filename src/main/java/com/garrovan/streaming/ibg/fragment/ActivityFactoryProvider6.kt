/*
 * Returns the hosting activity's default view-model factory, looked up on each call, so view
 * models are built the way the activity would build them.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
