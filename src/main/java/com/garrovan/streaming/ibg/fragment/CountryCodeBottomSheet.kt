/*
 * Shows a list of countries in a bottom sheet and reports the one the user taps back to the
 * caller. The list and callback arrive through the constructor and go to the adapter in
 * onCreateView. A tap runs the callback first and then closes the sheet.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrovan.streaming.ibg.adapter.CountryCodeAdapter
import com.garrovan.streaming.ibg.models.api_models.Data
import com.melrebex.revolt.R

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor, which fragment
 * re-creation needs. An empty list shows no rows, and the default callback does nothing.
 */
class CountryCodeBottomSheet(private val countries: List<Data> = emptyList(), private val onCountrySelected: (Data) -> Unit = {}) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its caller's list and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_country_code, container, false)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewCountryCodes)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = CountryCodeAdapter(countries) { selectedCountry ->
            onCountrySelected(selectedCountry)
            // Closing only after the callback lets the caller handle the choice before the sheet
            // goes away.
            dismiss()
        }

        return view
    }

}
