/*
 * Drives the verification-code step of sign-in. It reads the pending sign-in request from the
 * activity-scoped view model and lets the user submit a six-digit code or ask for a new one. Those
 * actions go out as view model calls, and results come back through LiveData observers tied to the
 * view lifecycle. A successful response is saved and opens the main screen, while a failed one
 * marks the code field and shows the server message. The last error code is kept in a field, so a
 * later navigation event can choose between emailing support and opening the sign-up screen.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.ValidateOtpRequest
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSignInEnterCodeBinding
import javax.inject.Inject

class OnboardingSignInEnterCodeFragment : Fragment() {
    /**
     * Shared with the hosting activity, so sign-in data, progress state and responses set on
     * earlier onboarding screens are visible here.
     */
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Set only when the host context implements the callback; while it is null, progress show and
     * hide calls are skipped.
     */
    private var progressCallback: ProgressCallback? = null
    /**
     * Copied from the view model in init; if no sign-in data was set it stays null and requests
     * carry a null username.
     */
    private var signInData: SignInRequest? = null
    private lateinit var binding: FragmentSignInEnterCodeBinding

    /**
     * Filled by the application component in onCreateView; reading it before injection throws an
     * uninitialised-property error.
     */
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Holds the latest response's error code as a string; a null code becomes the text "null" via
     * toString, and the empty start value keeps the lockout branch from firing before any
     * response.
     */
    private var errorCode: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before clearError runs, because clearError reads the code view
        // and the error text.
        binding = FragmentSignInEnterCodeBinding.inflate(inflater, container, false)
        val applicationComponent =
            (requireActivity().application as RevoltApplication).applicationComponent
        // Injection happens here, before any observer can reach setSignUpData on the preferences
        // manager.
        applicationComponent.inject(this)
        clearError()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initObserver()
        // Hard cast: the fragment must be hosted by OnBoardingActivity, or this throws.
        val onBoardingActivity = activity as OnBoardingActivity
        onBoardingActivity.setupUI(binding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers, so clearing it stops an old success or
        // error from being handled again when the view is recreated. postValue applies the null
        // later on the main thread.
        onBoardingViewModel.signInEnterCodeLiveData.postValue(null)
    }

    override fun onDetach() {
        super.onDetach()
        progressCallback = null
    }

    private fun init() {
        setEventHandler()
        // The built help link arrives later through resendContactUsHyperLink, which initObserver
        // watches.
        onBoardingViewModel.resendContactUs(
            getString(R.string.need_help_contact_us),
            requireContext()
        )
        signInData = onBoardingViewModel.signInData.value
        // A phone sign-in picks "text"; any other case, including null sign-in data, picks
        // "email".
        val resourceName = if (signInData?.isPhone == true) "text" else "email"
        binding.signInViaTv.text =
            "We sent an $resourceName with a 6-Digit verification code to ${signInData?.username}. Please enter the code in the space below. Code expires in 10 minutes."
        binding.otpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
    }

    private fun initObserver() {
        onBoardingViewModel.resendContactUsHyperLink.observe(viewLifecycleOwner) { resendContactUsHyperlink ->
            binding.contactUsTv.text = resendContactUsHyperlink
            // Clickable spans in the text only receive taps once LinkMovementMethod is set.
            binding.contactUsTv.movementMethod = LinkMovementMethod.getInstance()
        }

        onBoardingViewModel.navigatedToContactUS.observe(viewLifecycleOwner) { navigatedToResend ->
            if (navigatedToResend) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Contact Us",
                    "Enter Code Screen"
                )
                HelperFunctions.contactSubject = "Need Help Signing In"
                HelperFunctions.sendEmailIntent(
                    requireActivity(),
                    "contact@support.example",
                    HelperFunctions.contactSubject
                )
                onBoardingViewModel.onResendContactUsNavigated()
            }
        }

        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) { showProgressBar ->
            if (showProgressBar == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }

        onBoardingViewModel.signInEnterCodeLiveData.observe(viewLifecycleOwner) { signUpResponse ->
            errorCode = signUpResponse?.errorCode.toString()
            if (signUpResponse != null) {
                if (!signUpResponse.status) {
                    binding.otpView.updateLinePaintColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.border_bottom_color
                        )
                    )
                    binding.textViewOptError.visibility = View.VISIBLE
                    // For this code the message gets a "Contact Us" span built by the view model,
                    // and link movement makes it tappable.
                    if (signUpResponse.errorCode == "ERR_003") {
                        binding.textViewOptError.text = onBoardingViewModel.createSpannableString(
                            signUpResponse.message,
                            "Contact Us", requireActivity()
                        )

                        binding.textViewOptError.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.textViewOptError.text = signUpResponse.message
                    }
                } else {
                    // On success the response is persisted and the activity adds device info. The
                    // onboarding activity is then replaced by the main one.
                    sharedPreferencesManager.setSignUpData(signUpResponse)
                    (activity as OnBoardingActivity).addDeviceInfoOnLogin()
                    openMainActivity()
                }
            }
        }

        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) { navigatedFragment ->
            if (navigatedFragment) {
                // Uses the code kept from the last response. ERR_003 opens a support email with
                // the lockout subject; any other value, including empty or "null", moves to the
                // sign-up screen.
                if (errorCode == "ERR_003") {
                    HelperFunctions.contactSubject = "Account Lockout After Max Login Attempts"
                    HelperFunctions.sendEmailIntent(
                        requireActivity(),
                        "contact@support.example",
                        HelperFunctions.contactSubject
                    )
                } else {
                    onBoardingViewModel.setCurrentFragment(
                        OnboardingSignUpFragment()
                    )
                }
                // The event is acknowledged after either branch.
                onBoardingViewModel.onFragmentNavigated()
            }
        }
    }

    private fun setEventHandler() {
        binding.pageHeading.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Back Chevron",
                "Enter Code Screen"
            )
            // Routes through the activity's back dispatcher, so any registered back callbacks run
            // just as for a system back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.continueBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Continue",
                "Enter Code Screen"
            )
            val otpString = binding.otpView.text.toString()
            // The error state is reset before checking the code, so an old message does not linger
            // during a new attempt.
            clearError()
            // Only a code of exactly six characters is sent. For example, "12345" just turns the
            // field's line to the error colour and makes no request.
            if (otpString.isNotEmpty() && otpString.length == 6) {
                onBoardingViewModel.validateOtp(
                    ValidateOtpRequest(
                        signInData?.username,
                        otpString
                    )
                )
            } else {
                binding.otpView.updateLinePaintColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.border_bottom_color
                    )
                )
            }
        }

        binding.getNewCode.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Get A New Code",
                "Enter Code Screen"
            )
            // The username goes to phoneNumber or email by the same isPhone flag used for the
            // message; null sign-in data falls to the email branch.
            if (signInData?.isPhone == true) {
                onBoardingViewModel.resendCode(ResendCodeRequest(phoneNumber = signInData?.username))
            } else {
                onBoardingViewModel.resendCode(ResendCodeRequest(email = signInData?.username))
            }
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        // Finishing after the start means the back button does not return to onboarding.
        requireActivity().finish()
    }

    private fun clearError() {
        // Resets the field line to neutral grey and hides the error text; this runs on view
        // creation and before each submit.
        binding.otpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
        binding.textViewOptError.visibility = View.GONE
    }
}
