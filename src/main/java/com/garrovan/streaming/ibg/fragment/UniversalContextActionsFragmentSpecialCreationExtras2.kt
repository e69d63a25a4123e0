/*
 * Supplies view-model creation extras: the given producer's result, or the host activity's
 * defaults when no producer is passed.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.viewmodel.CreationExtras

internal fun UniversalContextActionsFragment.specialCreationExtras2(extrasProducer: (() -> CreationExtras)?): CreationExtras{
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
