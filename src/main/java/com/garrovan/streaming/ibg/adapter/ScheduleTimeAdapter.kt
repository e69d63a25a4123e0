/*
 * Shows a column of time labels. The first row is drawn in black text on a rounded background, and
 * every other row is drawn in white text with no background.
 */
package com.garrovan.streaming.ibg.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrebex.revolt.R

class ScheduleTimeAdapter(private val timeList: List<String>) :
    RecyclerView.Adapter<ScheduleTimeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fast_channel_schedule_time_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Both branches set the colour and the background because a recycled holder keeps the
        // styling from its last position.
        if (position == 0) {
            holder.timeTextView.setTextColor(Color.BLACK)
            holder.timeTextView.setBackgroundResource(R.drawable.rounded_corner_background)

        } else {
            holder.timeTextView.setTextColor(Color.WHITE)
            holder.timeTextView.background = null
        }
        holder.timeTextView.text = timeList[position]
    }

    override fun getItemCount(): Int = timeList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws when the holder is created if the layout has no schedule_time view.
         */
        val timeTextView: TextView = view.findViewById(R.id.schedule_time)!!
    }
}
