/*
 * A bottom sheet that asks the user to sign in or sign up. Each button opens OnBoardingActivity
 * with an "openScreen" extra naming the wanted screen, then finishes the host activity. The same
 * theme is applied in three places: getTheme returns it, onCreate passes it to setStyle, and
 * onCreateDialog builds the BottomSheetDialog with it. The constructor argument names the caller,
 * and only "SettingFragment" changes the title text.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.UniversalAuthReminderBottomSheetBinding

/**
 * Declared open so it can be subclassed; the default empty caller name leaves the title as the
 * layout defines it.
 */
open class UniversalAuthReminderBottomSheet(private val calledClassName: String = "") : BottomSheetDialogFragment() {

    private lateinit var binding: UniversalAuthReminderBottomSheetBinding

    override fun getTheme(): Int {
        return R.style.MyBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned root view itself.
        binding = UniversalAuthReminderBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.signInDialogBtn.setOnClickListener {
            val intent = Intent(requireContext(), OnBoardingActivity::class.java)
            intent.putExtra("openScreen", "SignIn")
            startActivity(intent)
            // Finishing the host removes it from the back stack, so pressing back in onboarding
            // does not return to this screen.
            requireActivity().finish()
        }

        binding.signUpDialogBtn.setOnClickListener {
            val intent = Intent(requireContext(), OnBoardingActivity::class.java)
            intent.putExtra("openScreen", "SignUp")
            startActivity(intent)
            requireActivity().finish()
        }

        // This is an exact, case-sensitive match; any other caller keeps the default title.
        if(calledClassName == "SettingFragment") {
            binding.titleTxt.text = ContextCompat.getString(requireContext(), R.string.please_sign_in_settings)
        }
    }

}
