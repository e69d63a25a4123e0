/*
 * Shows a dialog that cannot be cancelled and whose only button opens the app's store listing and
 * then closes the dialog. onCreateDialog inflates the binding and wires the button. onStart then
 * clears the window background.
 */
package com.garrovan.streaming.ibg.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.melrebex.revolt.databinding.ForceUpdateCustomDialogLayoutBinding

class ForceUpdateCustomDialog : DialogFragment() {

    private lateinit var binding: ForceUpdateCustomDialogLayoutBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This blocks both back press and outside touches, so the update button is the only way
        // out.
        isCancelable = false
        binding = ForceUpdateCustomDialogLayoutBinding.inflate(layoutInflater)


        binding.updateBtn.setOnClickListener {
            getStoreUrl()
            this.dismiss()
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            // Clears the AlertDialog window's default background so only the inflated layout
            // draws.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    private fun getStoreUrl() {
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.melrebex.revolt"+"&hl=en_IN&gl=US")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.startActivity(intent)
    }


}
