/*
 * Shows the items of a playlist response as rows with a title, a series title and a center-cropped
 * thumbnail. Taps on the row or on its more button are reported to the Listener by position. An
 * auth icon marks items that need authentication while RevoltApplication's Adobe Pass flag is
 * false.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R

class DiscoveryAdapter(private var myResponse: JWPlaylistResponse?, private val listener: Listener) :
    RecyclerView.Adapter<DiscoveryAdapter.Holder>() {
    override fun getItemCount(): Int {
        // A null response or playlist gives zero rows, so onBindViewHolder only runs when the
        // playlist exists, and its non-null assertion relies on that.
        return myResponse?.playlist?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val playlistArticle = myResponse?.playlist!![position]
        holder.titleTv.text = playlistArticle.title
        holder.descriptionTextView.text = playlistArticle.seriesTitle

        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)

        Glide
            .with(holder.itemView.context)
            .load(playlistArticle.image)
            .apply(options)
            .into(holder.imageView)

        // Both listeners get the position captured at bind time. A row tap goes to onClick and a
        // more tap goes to onMoreClicked.
        holder.parent.setOnClickListener {
            listener.onClick(position)
        }

        holder.moreIv.setOnClickListener {
            listener.onMoreClicked(position)
        }

        //Auth icon visibility
        if (playlistArticle.requiresAuthentication == true &&
            RevoltApplication.isAdobePassSuccess == false
        ) {
            // Shown only when requiresAuthentication is exactly true and the success flag is
            // exactly false. A null requirement, or a succeeded pass, hides the icon with GONE so
            // it takes no space.
            holder.authIcon.visibility = View.VISIBLE
        } else {
            holder.authIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val adapterLayout =
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_row_discover,
                parent,
                false,
            )

        return Holder(adapterLayout)
    }

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val titleTv: TextView = itemView.findViewById(R.id.titleTv)!!
        val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)!!
        val imageView: ImageView = itemView.findViewById(R.id.imageView)!!
        val moreIv: ImageView = itemView.findViewById(R.id.moreIv)!!
        val parent: ConstraintLayout = itemView.findViewById(R.id.mainParent)!!
        val authIcon: ImageView = itemView.findViewById(R.id.auth_icon_discover)!!
    }
}
