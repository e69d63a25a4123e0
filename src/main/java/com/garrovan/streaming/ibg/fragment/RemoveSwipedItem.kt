/*
 * A callback that removes the swiped row from the adapter and, once the list is empty, shows the
 * progress bar and calls init() again.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.recyclerview.widget.RecyclerView

internal class RemoveSwipedItem(private val fragment: ProfileFragment, private val viewHolder: RecyclerView.ViewHolder) :
    () -> Unit {
    override fun invoke() {
        // The position is read when the callback runs, and it is -1 (NO_POSITION) if the holder is
        // no longer bound.
        fragment.myListAdapter?.removeItem(viewHolder.bindingAdapterPosition)
        if (fragment.parentMyList.size == 0) {
            fragment.viewmodel.updateProgressBar(true)
            fragment.init()
        }
    }
}
