/*
 * Shows genre tiles with a title, a center-cropped image and a radio button, and gathers the
 * checked titles into a set that getSelectedItems copies out. Tapping the image clicks the radio
 * button. Each check change updates the set, sends a marketing analytics event with every selected
 * title, and shows or hides the selected overlay. A null genre list gives zero rows.
 */
package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.api_models.GenreDataItem
import com.melrebex.revolt.R

class CategoryAdapter(
    private val context: Context,
    private val genreList: List<GenreDataItem>?
) :
    RecyclerView.Adapter<CategoryAdapter.Holder>() {
    override fun getItemCount(): Int {
        return genreList?.size ?: 0

    }
    /**
     * Keyed by title string, so genres sharing a title share one entry, and a null title is stored
     * as the text null.
     */
    private val selectedItems = HashSet<String>()

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val genreItem = genreList?.get(position)
        val genreObj = genreList?.get(position)

        holder.titleTv.text = genreItem?.title

        Glide
            .with(holder.itemView.context)
            .load(genreObj?.imageUrl)
            .into(holder.imageView)

        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP


        holder.imageView.setOnClickListener{
            holder.radioBtn.performClick()
        }

        // Changing isChecked from code, as the overlay click does, also runs this listener.
        holder.radioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedItems.add(genreItem?.title.toString())   //add checked items in list
            }
            else{
                selectedItems.remove(genreItem?.title.toString())
            }

            // Sent on every toggle with all current titles joined by semicolons; selecting A and
            // then B gives A;B or B;A, in the set's iteration order.
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                context,
                selectedItems.joinToString(";"),
                "Personalize Your Experience Screen"
            )

            // genreItem and genreObj are the same element, so this holds for any checked genre
            // with a non-null title. A null title leaves the overlay invisible.
            if (isChecked && genreObj?.title?.contains(genreItem?.title.toString()) == true) {
                holder.checkedBG.visibility = View.VISIBLE
            }
            else{
                holder.checkedBG.visibility = View.INVISIBLE
            }
        }

        // checkedBG and selectedBG look up the same id and hold the same view. A tap on the
        // visible overlay therefore hides it and unchecks the button, which removes the title and
        // sends another event.
        holder.selectedBG.setOnClickListener{

            if (holder.checkedBG.visibility == View.VISIBLE) {
                holder.selectedBG.visibility = View.INVISIBLE
                holder.radioBtn.isChecked = false
            }

        }
    }
    fun getSelectedItems(): List<String> {
        return selectedItems.toList()
    }  //get selected items list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val adapterLayout =
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_row_category,
                parent,
                false
            )

        return Holder(adapterLayout)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }



    class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val titleTv: TextView = itemView.findViewById(R.id.titleTv)!!
        val imageView: ImageView = itemView.findViewById(R.id.imageView)!!
        val radioBtn: RadioButton = itemView.findViewById(R.id.radioBtn)!!
        val checkedBG: View = itemView.findViewById(R.id.selected_bg)!!
        var selectedBG: View =  itemView.findViewById(R.id.selected_bg)!!
    }
}
