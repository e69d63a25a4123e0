/*
 * Lists season entries by their formattedName and passes the tapped row's position to the
 * listener, which maps it back into its own list.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.models.SeasonsIDList
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R

class SeriesFilmSeasonDropdownAdapter(private val categoryList : List<SeasonsIDList>, private val listener: Listener)
    : RecyclerView.Adapter<SeriesFilmSeasonDropdownAdapter.Holder>() {


    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val list = categoryList[position]

        holder.titleTv.text = list.formattedName
        // Captures the position at bind time, so the listener gets the index the row had when it
        // was last bound.
        holder.titleTv.setOnClickListener {
            listener.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_row_series_film_season, parent, false) )
    }

    /**
     * Gives each position its own view type, so a holder is only reused for the same position and
     * no holders are shared across rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val titleTv: TextView = itemView.findViewById(R.id.titleTv)!!

    }

}
