/*
 * Supplies view-model creation extras from the given producer when one is set, and otherwise the
 * hosting activity's default extras.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProvider5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached to an
     * activity when this runs.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
