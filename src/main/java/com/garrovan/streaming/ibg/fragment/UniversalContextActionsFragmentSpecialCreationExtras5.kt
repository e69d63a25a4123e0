/*
 * Returns creation extras from the supplied producer; a null producer falls back to the hosting
 * activity's default extras.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.viewmodel.CreationExtras

internal fun UniversalContextActionsFragment.specialCreationExtras5(extrasProducer: (() -> CreationExtras)?): CreationExtras{
    return extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
