/*
 * Shows a forgot-password screen and wires its three taps to the activity-scoped
 * OnBoardingActivityViewModel, which other fragments of the same activity share. onCreateView
 * creates the binding, and it must exist before onViewCreated calls init to attach listeners.
 * Resend reuses the request the view model holds. Back goes through the activity's dispatcher.
 * Sign-in clears the back stack, then asks the view model to show a new OnboardingSignInFragment.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.databinding.FragmentForgotPasswordStepTwoBinding

class OnboardingForgotPasswordStepTwoFragment : Fragment() {
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    private lateinit var binding : FragmentForgotPasswordStepTwoBinding
    private var context: Context? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val fragmentBinding =
            FragmentForgotPasswordStepTwoBinding.inflate(
                inflater, container, false
            )
        binding = fragmentBinding

        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        context = requireContext()

        binding.needHelpTv.setOnClickListener {
            // Resends with whatever request the view model holds. When it is null no call is made,
            // yet the label below still changes.
            onBoardingViewModel.forgotPasswordRequestt?.let { request ->
                onBoardingViewModel.forgotPassword(request)
            }

            binding.needHelpTv.text = "Email Sent Again!"
            // Blocks further taps until the view is recreated, so each view sends at most one
            // resend.
            binding.needHelpTv.isClickable = false
        }

        binding.backIv.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.signInBtn.setOnClickListener {
            // Pops every entry on the parent manager's back stack before the sign-in fragment is
            // requested.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            onBoardingViewModel.setCurrentFragment(OnboardingSignInFragment())
        }

    }

}
