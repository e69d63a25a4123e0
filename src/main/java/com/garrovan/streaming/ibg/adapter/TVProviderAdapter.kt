/*
 * Lists TV provider entries by display name and passes the tapped row's position to the listener,
 * which uses it to look up the chosen MvpdListItem in its own copy of the list.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.adobe.MvpdListItem
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R
import java.util.ArrayList

class TVProviderAdapter(private val data: ArrayList<MvpdListItem>, private val listener:  Listener) :
    RecyclerView.Adapter<TVProviderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_provider_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Sets the text to null when mvpd is absent, which leaves the row blank.
        holder.textView.text = item.mvpd?.displayName
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. The click listener is replaced on every
            // bind, so a recycled row reports its new index.
            listener.onClick(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.Tv_provider_tv)!!
    }
}
