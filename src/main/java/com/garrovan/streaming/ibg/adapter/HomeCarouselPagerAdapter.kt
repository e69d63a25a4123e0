/*
 * Loads each carousel page's image with Glide and shows a lock icon on entries that need
 * authentication. It turns raw touch events into hold, release and tap callbacks so the host can
 * react to a press and to its end. No page state is kept here, and every callback comes from the
 * host through the constructor.
 */
package com.garrovan.streaming.ibg.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ViewpagerCustomLayoutBinding

/**
 * The pages of the home carousel (ViewPager2). onPageBound gets each page's position when it is
 * bound; pressing a page calls onHold and lifting or cancelling the press calls onRelease; lifting
 * it then calls onTap with the page's position.
 */
class HomeCarouselPagerAdapter(
    private val context: Context,
    private val playlist: List<Playlist>,
    private val onPageBound: (Int) -> Unit,
    private val onHold: () -> Unit,
    private val onRelease: () -> Unit,
    private val onTap: (Int) -> Unit,
) : RecyclerView.Adapter<HomeCarouselPagerAdapter.Holder>() {

    override fun getItemCount(): Int {
        return playlist.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = playlist[position]

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)

        Glide
            .with(context)
            .load(item.image)
            .apply(options)
            .into(holder.binding.imageView)

        // The icon shows only when requiresAuthentication is exactly true and isAdobePassSuccess
        // is not true, so a null sign-in flag counts as signed out. For example, true with null
        // shows the icon, and null with anything hides it.
        holder.binding.authIcon.visibility =
            if (item.requiresAuthentication == true && RevoltApplication.isAdobePassSuccess != true) View.VISIBLE else View.GONE

        // Returning true consumes every event. When the pager takes over a swipe, the page gets
        // ACTION_CANCEL, which releases without a tap. Any ACTION_UP counts as a tap, however long
        // the press. The position is the one captured when the page was bound.
        holder.binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> onHold()
                MotionEvent.ACTION_UP -> {
                    onRelease()
                    onTap(position)
                }
                MotionEvent.ACTION_CANCEL -> onRelease()
            }
            true
        }
        // This runs on every bind, including rebinds of recycled pages, so the same position can
        // be reported more than once.
        onPageBound(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ViewpagerCustomLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    class Holder(val binding: ViewpagerCustomLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
