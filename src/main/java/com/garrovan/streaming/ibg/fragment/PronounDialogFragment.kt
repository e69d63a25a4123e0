/*
 * Shows a bottom sheet listing the strings passed to newInstance, reports the tapped one to
 * listener, and then dismisses itself. The options live in the arguments bundle, so they survive
 * re-creation, and the getters read them on each access. A cancel button and list dividers appear
 * only when their flags are set. Tapping the first row reports an empty string instead of its
 * text. listener is a plain field that is not kept in the bundle, so after the system re-creates
 * the sheet it is null and taps go unreported until it is set again.
 */
package com.garrovan.streaming.ibg.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrovan.streaming.ibg.adapter.PronounsAdapter
import com.melrebex.revolt.R

class PronounDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, and reading it before then throws.
     */
    private lateinit var pronounsAdapter: PronounsAdapter
    /**
     * Read from the arguments that newInstance sets, which the system keeps when it re-creates the
     * sheet.
     */
    private val pronounList get() = requireArguments().getStringArrayList("pronounList")!!
    /**
     * A missing key reads as false, so the cancel button is hidden by default.
     */
    private val isFooterRequired get() = requireArguments().getBoolean("isFooterRequired")
    private val dividerNeeded get() = requireArguments().getBoolean("dividerNeeded")

    /*variable to save the instance of the interface*/
    var listener: OnItemClickListener? = null

    /*interface to communicate the click event to the fragment*/
    interface OnItemClickListener {
        fun onItemClick(item: String)
    }

    companion object {
        fun newInstance(itemList: List<String>, isFooterRequired: Boolean, dividerNeeded: Boolean): PronounDialogFragment {
            val fragment = PronounDialogFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because the bundle stores that type.
            args.putStringArrayList("pronounList", ArrayList(itemList))
            args.putBoolean("isFooterRequired", isFooterRequired)
            args.putBoolean("dividerNeeded", dividerNeeded)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pronouns_dialog, container, false)
        val listView = view.findViewById<ListView>(R.id.dropdownListView)!!
        val btnCancel = view.findViewById<AppCompatButton>(R.id.cancel_button)!!

        if (isFooterRequired) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.setOnClickListener {
                dialog?.dismiss()
            }
        } else {
            btnCancel.visibility = View.GONE
        }

        if (dividerNeeded) {
            listView.divider = listView.resources.getDrawable(R.color.darker_gray)
            // The dimension is truncated to whole pixels, so for example 2.6 becomes 2.
            listView.dividerHeight = listView.resources.getDimension(com.intuit.sdp.R.dimen._1sdp).toInt()
        }

        pronounsAdapter = PronounsAdapter(requireContext(), R.layout.pronouns_list_item, pronounList)
        listView.adapter = pronounsAdapter
        // listener is read at tap time, so one set after the view is built still receives the
        // item.
        listView.setOnItemClickListener { parent, view, position, id ->
            //If the first position is selected, send an empty string to the listener
            listener?.onItemClick(
                if (position == 0) ""
                else pronounsAdapter.getItem(position)!!
            )
            dismiss()
        }

        // If dialog is still null at this point, the transparent background is not applied.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }
}
