package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowPeopleAlsoWatchBinding

/**
 * The "people also watched" rows under the video player. Row and more-button taps report the
 * position captured at bind time.
 */
class PeopleAlsoWatchAdapter(private val data: List<Playlist>, private val listener: Listener) :
    RecyclerView.Adapter<PeopleAlsoWatchAdapter.Holder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.binding.titleTv.text = item.title
        holder.binding.descriptionTextView.text = item.description

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)

        Glide
            .with(holder.itemView.context)
            .load(item.image)
            .apply(options)
            .into(holder.binding.imageView)

        holder.binding.parentContainer.setOnClickListener {
            listener.onClick(position)
        }
        holder.binding.moreIv.setOnClickListener {
            listener.onMoreClicked(position)
        }

        // The lock shows for items that need a TV provider until Adobe Pass has succeeded; the
        // activity rebinds the list when that changes.
        holder.binding.authIcon.visibility =
            if (item.requiresAuthentication == true && RevoltApplication.isAdobePassSuccess != true) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListRowPeopleAlsoWatchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    class Holder(val binding: ListRowPeopleAlsoWatchBinding) : RecyclerView.ViewHolder(binding.root)
}
