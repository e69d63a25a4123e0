/*
 * Lists countries with their flag, name and dial code, and hands the tapped country to the
 * callback given at construction.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.models.api_models.Data
import com.melrebex.revolt.R

class CountryCodeAdapter(
    private val countries: List<Data>,
    private val onCountrySelected: (Data) -> Unit
) : RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.country_code_item, parent, false)
        return CountryCodeViewHolder(view)
    }
    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val country = countries[position]
        holder.countryNameTextView.text = country.name
        holder.dialCodeTextView.text = country.dialCode
        // The flag is a text value, shown in a TextView rather than as an image.
        holder.flagImageView.text = country.flag
    }
    override fun getItemCount(): Int {
        return countries.size
    }
    /**
     * Inner, so the click handler can read countries and the callback. The listener is set once
     * per holder in init rather than on each bind.
     */
    inner class CountryCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagImageView: TextView = itemView.findViewById(R.id.textViewFlag)!!
        val countryNameTextView: TextView = itemView.findViewById(R.id.textViewCountryName)!!
        val dialCodeTextView: TextView = itemView.findViewById(R.id.textViewCountryCode)!!

        init {
            itemView.setOnClickListener {
                // Read at tap time so the country matches the row's current place. NO_POSITION,
                // given while the row is removed or awaiting layout, is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Pass the selected country to the lambda function
                    onCountrySelected(countries[position])
                }
            }
        }
    }
}
