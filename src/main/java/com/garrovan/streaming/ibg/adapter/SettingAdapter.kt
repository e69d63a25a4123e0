/*
 * Shows settings rows through data binding and reports taps as the setting's itemId rather than
 * its position. The list is read as passed in, so changes made to it show up on the next bind.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.models.Setting
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.databinding.ListRowSettingBinding
import java.util.ArrayList

class SettingAdapter(
    private val categoryList: ArrayList<Setting>,
    private val listener: Listener
) : RecyclerView.Adapter<SettingAdapter.Holder>() {


    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = categoryList[position]
        // Binds the model first, then attaches the click listener to the root so the tap carries
        // this row's itemId.
        holder.bind(model)
        holder.binding.root.setOnClickListener {
            listener.onClick(model.itemId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ListRowSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the position as the view type, so every row gets its own holder pool and holders
        // are not swapped between settings.
        return position
    }

    class Holder(val binding: ListRowSettingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: Setting) {
            binding.item = model
            // Applies the binding at once, so the row shows the new model before it is drawn
            // instead of after the next frame.
            binding.executePendingBindings()
        }
    }

}
