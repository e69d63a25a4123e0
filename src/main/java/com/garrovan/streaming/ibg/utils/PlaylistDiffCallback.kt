/*
 * Tells DiffUtil how two playlist lists differ, so a RecyclerView can update only the changed
 * rows.
 */
package com.garrovan.streaming.ibg.utils

import androidx.recyclerview.widget.DiffUtil
import com.garrovan.streaming.ibg.models.api_models.Playlist

class PlaylistDiffCallback(
    private val oldList: List<Playlist>,
    private val newList: List<Playlist>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    /**
     * A matching mediaid means the same row; Playlist equality then decides whether that row needs
     * rebinding.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
        oldList[oldPos].mediaid == newList[newPos].mediaid
    override fun areContentsTheSame(oldPos: Int, newPos: Int) =
        oldList[oldPos] == newList[newPos]
}
