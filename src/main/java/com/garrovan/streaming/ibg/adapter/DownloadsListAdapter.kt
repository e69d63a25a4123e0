package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.ListenerMyList
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.databinding.ListRowMyListBinding
import kotlinx.coroutines.CoroutineScope

/**
 * The series rows of the Downloads tab; each row lists its downloaded episodes through an
 * EpisodeListAdapter in download mode. The drop-down shows or hides the episodes.
 */
class DownloadsListAdapter(
    private val downloadList: ArrayList<Playlist>,
    private val listener: ListenerMyList,
    private val context: Context,
    private val networkTracker: NetworkTracker,
    private val mainRepository: MainRepository,
    private val lifecycleScope: CoroutineScope,
    private val revoltDB1: RevoltDB,
    private val storedDeviceID: String,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val layoutManager: LinearLayoutManager,
    private val viewModel: MainViewModel,
) : RecyclerView.Adapter<DownloadsListAdapter.Holder>() {

    override fun getItemCount(): Int {
        return downloadList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = downloadList[position]
        bindSeriesRow(holder.binding, item, context)

        val episodes = item.arrSeriesList ?: arrayListOf()
        holder.binding.dropDownLayout.visibility = if (episodes.isEmpty()) View.GONE else View.VISIBLE
        holder.binding.episodeRecyclerView.layoutManager = LinearLayoutManager(context)
        holder.binding.episodeRecyclerView.adapter = EpisodeListAdapter(
            episodes, listener, position, context, true, mainRepository, lifecycleScope, revoltDB1,
            storedDeviceID, networkTracker, sharedPreferencesManager, viewModel
        )
        holder.binding.dropDownLayout.setOnClickListener {
            holder.binding.episodeRecyclerView.visibility =
                if (holder.binding.episodeRecyclerView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // The parent's check applies to all its episodes, which bulk delete reads.
        holder.binding.radioBtnOuter.setOnClickListener {
            item.isChecked = !item.isChecked
            item.arrSeriesList?.forEach { it.isChecked = item.isChecked }
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onParentRadioCheckedChanged(item.isChecked, holder.bindingAdapterPosition)
        }
        holder.binding.parentContainer.setOnClickListener {
            listener.onParentItemClicked(holder.bindingAdapterPosition)
        }
    }

    fun removeItem(position: Int) {
        if (position !in downloadList.indices) return
        downloadList.removeAt(position)
        notifyItemRemoved(position)
        // The rows after it are rebound, so their episode lists carry their new parent position.
        notifyItemRangeChanged(position, downloadList.size - position)
    }

    /**
     * Stores the percentage on the episode and redraws that episode in the row on screen; rows
     * that are not laid out pick it up when they are next bound.
     */
    fun updateProgress(progress: Int, parentPosition: Int, childPosition: Int?) {
        if (childPosition == null || childPosition < 0) return
        downloadList.getOrNull(parentPosition)?.arrSeriesList?.getOrNull(childPosition)?.progress = progress
        val row = layoutManager.findViewByPosition(parentPosition) ?: return
        DataBindingUtil.getBinding<ListRowMyListBinding>(row)?.episodeRecyclerView?.adapter
            ?.notifyItemChanged(childPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListRowMyListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    class Holder(val binding: ListRowMyListBinding) : RecyclerView.ViewHolder(binding.root)
}
