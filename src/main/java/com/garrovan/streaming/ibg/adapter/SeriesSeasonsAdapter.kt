/*
 * Binds a list of Playlist items to episode rows: title, description, a formatted date and length,
 * rating, a Glide image with a placeholder, click callbacks and a lock icon. The lock depends on
 * the item's flag and on the app-wide Adobe Pass result. updateData replaces the whole list and
 * redraws every row, which also refreshes the positions the click lambdas captured.
 */
package com.garrovan.streaming.ibg.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowEpisodesBinding

/**
 * The episode (or extras) rows of the series page. updateData swaps the whole list.
 */
class SeriesSeasonsAdapter(private var playList: ArrayList<Playlist>, private val listener: Listener) :
    RecyclerView.Adapter<SeriesSeasonsAdapter.Holder>() {

    /**
     * Reads the current list, so the count follows whichever list updateData last assigned.
     */
    override fun getItemCount(): Int {
        return playList.size
    }

    /**
     * The lint warning is suppressed because the whole list is swapped, so no finer change
     * notification is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newList: ArrayList<Playlist>) {
        // The adapter keeps the caller's list object itself rather than a copy made here.
        playList = newList
        // Every visible row is rebound, so positions captured by earlier click lambdas are
        // replaced with current ones.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = playList[position]
        holder.binding.titleTv.text = item.title
        holder.binding.descriptionTextView.text = item.description
        // A null pubdate makes the let yield null, which leaves the date text empty.
        holder.binding.dateTV.text = item.pubdate?.let { HelperFunctions.convertUnixTimestampToDate(it) }
        // A null duration leaves the length text empty; otherwise the value goes through toInt
        // before formatSeconds turns it into display text.
        holder.binding.lengthTV.text = item.duration?.let { HelperFunctions.formatSeconds(it.toInt()) }
        holder.binding.ratingTV.text = item.rating

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)

        // Hidden on every bind so a recycled row never keeps a visible progress bar.
        holder.binding.progressBar.visibility = View.GONE
        Glide
            .with(holder.itemView.context)
            .load(item.image)
            .apply(options)
            .into(holder.binding.imageView)

        // The lambda captures the bind-time position; both callbacks report that index into
        // playList.
        holder.binding.parentContainer.setOnClickListener {
            listener.onClick(position)
        }
        holder.binding.moreIv.setOnClickListener {
            listener.onMoreClicked(position)
        }

        // Only an explicit true counts on both sides: requiresAuthentication true with
        // isAdobePassSuccess null or false gives VISIBLE, while requiresAuthentication null gives
        // GONE.
        holder.binding.authIcon.visibility =
            if (item.requiresAuthentication == true && RevoltApplication.isAdobePassSuccess != true) View.VISIBLE else View.GONE
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListRowEpisodesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without lookups.
     */
    class Holder(val binding: ListRowEpisodesBinding) : RecyclerView.ViewHolder(binding.root)
}
