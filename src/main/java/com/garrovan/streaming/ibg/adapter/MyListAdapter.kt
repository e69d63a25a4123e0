/*
 * Shows the My List series rows through the shared bindSeriesRow and keeps their episode drop-down
 * hidden. Tapping the radio button flips isChecked on the Playlist itself, rebinds the row and
 * reports the change to the listener. Row taps report the holder's current adapter position.
 * removeItem changes the local list and sends analytics first, then launches the server bulk
 * delete in lifecycleScope. Nothing here reads that call's result, so the local removal stays
 * either way.
 */
package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.ListenerMyList
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowMyListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The series rows of the My List tab. In edit mode each row shows its radio button. removeItem
 * (swipe to delete) takes the row out of the list at once and removes the series from the
 * server's list by its title.
 */
class MyListAdapter(
    private val myList: ArrayList<Playlist>,
    private val listener: ListenerMyList,
    private val mainRepository: MainRepository,
    private val lifecycleScope: CoroutineScope,
    private val storedDeviceID: String,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val context: Context,
) : RecyclerView.Adapter<MyListAdapter.Holder>() {

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = myList[position]
        bindSeriesRow(holder.binding, item, context)
        // Both the drop-down and the episode list are hidden, so rows in this tab never expand.
        holder.binding.dropDownLayout.visibility = View.GONE
        holder.binding.episodeRecyclerView.visibility = View.GONE

        holder.binding.radioBtnOuter.setOnClickListener {
            // The flag lives on the Playlist object, so it survives recycling. After
            // notifyItemChanged, bindSeriesRow reads it back into the radio button.
            item.isChecked = !item.isChecked
            // bindingAdapterPosition gives the holder's current position after earlier removals
            // have shifted the rows. It is -1 while the holder is being removed.
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onParentRadioCheckedChanged(item.isChecked, holder.bindingAdapterPosition)
        }
        holder.binding.parentContainer.setOnClickListener {
            listener.onParentItemClicked(holder.bindingAdapterPosition)
        }
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored, for example a swipe on a row that is already gone.
        if (position !in myList.indices) return
        val item = myList.removeAt(position)
        notifyItemRemoved(position)
        RevoltAnalyticsManager.swipeDeleteAnalyticsEvent(context, "My List Tab", "Profile Screen", item)
        lifecycleScope.launch {
            // The series is named by its trimmed seriesTitle, under the list type "mylist". If
            // there is no stored sign-up token, toString passes the text "null".
            mainRepository.bulkDeleteLocalAppDataV3(
                BulkDeleteRequest(storedDeviceID, listOf(item.seriesTitle.toString().trim()), "mylist"),
                sharedPreferencesManager.getSignUpData()?.data?.token.toString()
            )
        }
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

/**
 * Fills the series part of a My List or Downloads row: image, title, premiere year, rating, season
 * count, and the radio button shown in edit mode.
 */
internal fun bindSeriesRow(binding: ListRowMyListBinding, item: Playlist, context: Context) {
    binding.titleTv.text = item.title
    binding.yearTextView.text = item.seriesPremiere
    binding.tvTextView.text = item.seriesRating
    // A null seasonCount leaves the text empty. A count of exactly 1 picks the singular string,
    // and any other count picks the plural: 0 gives the plural formatted with 0.
    binding.seasonTv.text = item.seasonCount?.let { count ->
        context.getString(if (count == 1) R.string.season_singular else R.string.season_plural, count)
    }
    // The radio button appears only in edit mode, but its checked state is always restored from
    // the item.
    binding.radioBtnOuter.visibility = if (item.inEditMode) View.VISIBLE else View.GONE
    binding.radioBtnOuter.isChecked = item.isChecked

    val options = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)

    // The spinner is hidden straight away, and Glide's placeholder shows until the image loads or
    // fails.
    binding.progressBar.visibility = View.GONE
    Glide
        .with(context)
        .load(item.image)
        .apply(options)
        .into(binding.imageView)
}
