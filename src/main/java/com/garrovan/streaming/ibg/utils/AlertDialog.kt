/*
 * Shows a fixed sign-in notice in the shared custom dialog layout, with only its single-button row
 * visible, on a transparent window.
 */
package com.garrovan.streaming.ibg.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.garrovan.streaming.ibg.interfaces.AlertDialogListener
import com.melrebex.revolt.databinding.CustomDailogLayoutBinding

/**
 * One-button notice that an item needs the TV-provider sign-in first. Its button tells the
 * listener, which decides what closes with it.
 */
class AlertDialog : DialogFragment() {

    /**
     * Held only in memory, so a dialog re-created by the system starts with no listener, and its
     * button then just closes it.
     */
    private var listener: AlertDialogListener? = null

    fun setListener(listener: AlertDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CustomDailogLayoutBinding.inflate(layoutInflater)
        binding.tvTitle.text = "Sign in with your TV provider to download this video."
        binding.llTwoButtons.visibility = View.GONE
        binding.llSingleButton.visibility = View.VISIBLE
        binding.singleButton.setOnClickListener {
            // Dismissal comes first, so the listener runs with the dialog already closing.
            dismiss()
            listener?.onConfirmClicked()
        }
        return android.app.AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    override fun onStart() {
        super.onStart()
        // Clears the window background so the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
