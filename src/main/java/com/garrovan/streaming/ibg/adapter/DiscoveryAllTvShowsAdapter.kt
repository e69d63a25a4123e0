/*
 * Binds one Glide-loaded portrait tile for each entry of the playlist response and passes taps to
 * the caller's listener along with the tapped entry. getItemCount and onBindViewHolder both read
 * allTvShows.playlist, so that list must only change together with a notify call on this adapter.
 * The adapter keeps no state beyond the response and the listener.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowHomeInnerMvpPortraitBinding

/**
 * The grid of all series on the Discover screen: one portrait tile per playlist entry. A null
 * playlist gives zero tiles.
 */
class DiscoveryAllTvShowsAdapter(
    private val allTvShows: JWPlaylistResponse,
    private val listener: OnAllTvShowClicked
) : RecyclerView.Adapter<DiscoveryAllTvShowsAdapter.Holder>() {

    /**
     * The item is nullable because binding reads it through the nullable playlist, so receivers
     * must handle null.
     */
    interface OnAllTvShowClicked {
        fun onItemClick(item: Playlist?)
    }

    override fun getItemCount(): Int {
        return allTvShows.playlist?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = allTvShows.playlist?.get(position)

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)

        // The spinner is hidden at once, and Glide's placeholder covers the loading time instead.
        holder.binding.progressBar.visibility = View.GONE
        Glide
            .with(holder.itemView.context)
            .load(item?.image)
            .apply(options)
            .into(holder.binding.homeInnerListBgImg)

        // Each bind replaces the click listener, so a recycled holder always reports the entry it
        // currently shows.
        holder.binding.containerItem.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListRowHomeInnerMvpPortraitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    class Holder(val binding: ListRowHomeInnerMvpPortraitBinding) : RecyclerView.ViewHolder(binding.root)
}
