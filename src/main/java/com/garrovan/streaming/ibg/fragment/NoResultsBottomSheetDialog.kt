/*
 * Shows a bottom sheet, themed with MyBottomSheetDialogTheme, whose blur view blurs the activity's
 * content behind it; the binding is inflated in onCreateView and the blur is set up in
 * onViewCreated, after the binding exists.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.DidntFindLayoutBinding
import eightbitlab.com.blurview.RenderScriptBlur

open class NoResultsBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DidntFindLayoutBinding

    override fun getTheme(): Int {
        return R.style.MyBottomSheetDialogTheme
    }

    /**
     * theme reads the overridden getTheme, so the dialog gets the same style that onCreate also
     * passes to setStyle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the returned root is added by the dialog fragment
        // itself.
        binding = DidntFindLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomBarBlur()

    }

    private fun setupBottomBarBlur() {
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        binding.blurView.setupWith(rootView, RenderScriptBlur(requireContext())).setBlurRadius(1f)
    }

    /**
     * Open so subclasses can change how the sheet closes; here it only dismisses.
     */
    open fun dismissFragment() {
        dismiss()
    }
}
