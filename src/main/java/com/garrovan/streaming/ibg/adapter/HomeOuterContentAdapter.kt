/*
 * Builds the home screen as one vertical list: a header item followed by titled horizontal rails.
 * Each rail gets a new nested adapter on every bind. The header's views are handed to the fragment
 * through headerData and are not filled here. Portrait tile taps, more-button taps and series
 * title taps go to ListenerHome_v2 as indexes: the row's index in homeList, plus the tile index
 * where there is one. Landscape tile taps post RxBus events that name the screen to open.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.NoConnectionRxEvent
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.ListenerHome_v2
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowHomeHeaderBinding
import com.melrebex.revolt.databinding.ListRowHomeInnerMvpBinding
import com.melrebex.revolt.databinding.ListRowHomeInnerMvpPortraitBinding
import com.melrebex.revolt.databinding.ListRowHomeOuterBinding

/**
 * The home screen list. Position 0 is the marquee header (logo, carousel pager and its dots), whose
 * views go to headerData; position p > 0 shows homeList[p - 1] as a titled row of tiles. Rows whose
 * playlist has railType "portrait" show portrait series tiles, the others landscape video tiles.
 */
class HomeOuterContentAdapter(
    private val homeList: ArrayList<HomeOuterList>,
    private val listener: ListenerHome_v2,
    private val networkTracker: NetworkTracker,
    private val headerData: (ImageView, ViewPager2, TabLayout, JWPlaylistResponse?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty homeList still shows it. For example, three
        // rows give four items.
        return homeList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // There are two view types, so a header holder is never reused for a row, and a row holder
        // is never reused for the header.
        return if (position == 0) TYPE_HEADER else TYPE_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(ListRowHomeHeaderBinding.inflate(inflater, parent, false))
        } else {
            RowHolder(ListRowHomeOuterBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            // The carousel playlist comes from the fragment's observer, so none is passed here.
            headerData(holder.binding.revoltLogo, holder.binding.viewPager, holder.binding.sliderDots, null)
            return
        }
        val rowHolder = holder as RowHolder
        // Subtracting one skips the header. For example, adapter position 2 reads homeList[1].
        // Listener callbacks receive this index, not the adapter position.
        val outerListPosition = position - 1
        val row = homeList[outerListPosition]
        val response = row.JWPlaylistResponse
        rowHolder.binding.contentTitleBold.text = row.title
        // A row built for one series opens that series when its title is tapped.
        if (response?.seriesID != null) {
            rowHolder.binding.contentTitleBold.setOnClickListener { listener.onClick(outerListPosition) }
        } else {
            // The listener is cleared so a recycled holder does not keep one from an earlier
            // series row.
            rowHolder.binding.contentTitleBold.setOnClickListener(null)
        }
        // A new layout manager and inner adapter are set on each bind, so a rail starts scrolled
        // to its beginning whenever it is rebound.
        rowHolder.binding.homeInnerContentRecyclerView.layoutManager =
            LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // railType is compared ignoring case. A null railType compares as not equal to "portrait",
        // so those rows use landscape tiles.
        rowHolder.binding.homeInnerContentRecyclerView.adapter =
            InnerAdapter(row.title, response?.playlist ?: emptyList(), outerListPosition,
                response?.railType.equals("portrait", ignoreCase = true))
    }

    class HeaderHolder(val binding: ListRowHomeHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class RowHolder(val binding: ListRowHomeOuterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The tiles of one row. A portrait tile opens its series through the listener; a landscape
     * tile opens the video screen itself, or the no-connection screen when offline; its more
     * button goes to the listener.
     */
    private inner class InnerAdapter(
        private val rowTitle: String?,
        private val items: List<Playlist>,
        private val outerListPosition: Int,
        private val isPortrait: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The whole rail shares one layout, chosen by isPortrait, so the inner adapter needs
            // no view types.
            return if (isPortrait) {
                PortraitHolder(ListRowHomeInnerMvpPortraitBinding.inflate(inflater, parent, false))
            } else {
                LandscapeHolder(ListRowHomeInnerMvpBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)

            if (holder is PortraitHolder) {
                holder.binding.progressBar.visibility = View.GONE
                Glide.with(holder.itemView.context).load(item.image).apply(options)
                    .into(holder.binding.homeInnerListBgImg)
                holder.binding.containerItem.setOnClickListener {
                    // The listener gets indexes, not the item, and looks the item up itself from
                    // homeList.
                    listener.onPortraitItemClick(outerListPosition, position)
                }
                return
            }
            val binding = (holder as LandscapeHolder).binding
            binding.progressBar.visibility = View.GONE
            binding.watchText.text = item.title
            Glide.with(holder.itemView.context).load(item.image).apply(options)
                .into(binding.homeInnerListBgImg)
            // Same lock rule as the carousel: the item must require authentication and the Adobe
            // Pass flag must not be true.
            val isLocked = item.requiresAuthentication == true && RevoltApplication.isAdobePassSuccess != true
            binding.authIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
            binding.homeInnerListBottomThreeDotIcon.setOnClickListener {
                listener.onMoreClick(outerListPosition, position)
            }
            binding.containerItem.setOnClickListener {
                // Analytics go out before any navigation, online or offline. The locked flag is
                // sent as "true", or as null when the tile is unlocked.
                RevoltAnalyticsManager.sendVideoTapAnalyticsData(
                    holder.itemView.context, rowTitle.toString(), "Home Screen", item,
                    if (isLocked) "true" else null
                )
                // The event carries the whole rail's items together with the tapped one.
                val event = IndividualVideoPlayerRxEvent(items, item)
                // Both branches post the video data before the event naming the screen. When
                // offline, the no-connection flag is posted first, and NoConnectionActivity is
                // named instead of IndividualVideoActivity.
                if (networkTracker.isOnline) {
                    RxBus.sendDataForIndividualVideo(event)
                    RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
                } else {
                    RxBus.sendDataForNoConnection(NoConnectionRxEvent(true))
                    RxBus.sendDataForIndividualVideo(event)
                    RxBus.sendEvent(ClassNameHelper.NoConnectionActivity)
                }
            }
        }
    }

    private class PortraitHolder(val binding: ListRowHomeInnerMvpPortraitBinding) : RecyclerView.ViewHolder(binding.root)

    private class LandscapeHolder(val binding: ListRowHomeInnerMvpBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These values are used only to tell the header apart from the rows.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ROW = 1
    }
}
