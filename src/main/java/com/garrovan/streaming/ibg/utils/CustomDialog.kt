package com.garrovan.streaming.ibg.utils

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.melrebex.revolt.databinding.CustomDailogLayoutBinding

/**
 * Confirmation dialog: the positive button runs firstListener, the negative one secondListener,
 * and both then close it. An error dialog has a single button, which runs firstListener. A null
 * button text keeps the layout's own text.
 */
class CustomDialog(
    private val firstListener: (() -> Unit)? = null,
    private val secondListener: (() -> Unit)? = null,
    private val title: String = "",
    private val negativeButtonText: String? = null,
    private val positiveButtonText: String? = null,
    private val isError: Boolean = false,
) : DialogFragment() {

    private lateinit var binding: CustomDailogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its caller's title and listeners: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = CustomDailogLayoutBinding.inflate(layoutInflater)
        binding.tvTitle.text = title
        if (isError) {
            binding.llTwoButtons.visibility = View.GONE
            binding.llSingleButton.visibility = View.VISIBLE
            binding.singleButton.setOnClickListener {
                firstListener?.invoke()
                dismiss()
            }
        } else {
            binding.llSingleButton.visibility = View.GONE
            binding.llTwoButtons.visibility = View.VISIBLE
            negativeButtonText?.let { binding.negativeBtn.text = it }
            positiveButtonText?.let { binding.positiveBtn.text = it }
            binding.positiveBtn.setOnClickListener {
                firstListener?.invoke()
                dismiss()
            }
            binding.negativeBtn.setOnClickListener {
                secondListener?.invoke()
                dismiss()
            }
        }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window lets the layout's own background and corners show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
