/*
 * Shows pronoun strings in rows inflated from the given layout, writing each string into the row's
 * tv_pronouns_item text view.
 */
package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melrebex.revolt.R

/**
 * Zero is passed to ArrayAdapter as the resource because getView inflates layoutResourceId itself.
 */
class PronounsAdapter(context: Context, private val layoutResourceId: Int, arrayList: List<String>) : ArrayAdapter<String>(context, 0, arrayList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row = convertView
        if (row == null) {
            val inflater = LayoutInflater.from(context)
            row = inflater.inflate(layoutResourceId, parent, false)
        }

        // If the layout lacks that id, the lookup is null and the row is returned without text.
        val textView: TextView? = row?.findViewById(R.id.tv_pronouns_item)
        val pronoums = getItem(position)
        textView?.text = pronoums

        return row!!
    }
}
