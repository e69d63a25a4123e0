/*
 * Supplies the CreationExtras for a lazily created view model: the passed producer's result when
 * one is given, otherwise the host activity's defaults.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val instance: Fragment
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: instance.requireActivity().defaultViewModelCreationExtras
    }

}
