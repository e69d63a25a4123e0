/*
 * Runs the onboarding step where the user types six-digit codes sent to their email and phone. It
 * hides whichever half is already verified, based on sign-up data stored in shared preferences.
 * onCreateView inflates the binding, injects dependencies and reads the "openScreen" argument;
 * onViewCreated then shapes the layout in init, subscribes to the activity-scoped view model in
 * initObserver, and swallows back presses. Click handlers send resend and verify requests through
 * the view model, and the observers answer by opening MainActivity or marking code fields with
 * errors. errorCode and HelperFunctions.contactSubject carry state from the error handling to the
 * contact-us email.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.garrovan.streaming.ibg.models.api_models.UserData
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeRequest
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentOnboardingVerificationBinding
import javax.inject.Inject

/**
 * binding is assigned in onCreateView, so every method here that touches views assumes
 * onCreateView has already run.
 */
class OnboardingVerificationFragment : Fragment() {
    private lateinit var binding: FragmentOnboardingVerificationBinding

    /**
     * Filled by the inject call in onCreateView; init reads it, so reading it before that call
     * throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * Snapshot taken once in init; the click handlers read its verification flags, and it is not
     * reloaded after a successful verification.
     */
    private var userData: UserData? = null
    /**
     * Shared with the host activity, so setCurrentFragment and the LiveData streams below are
     * common to every fragment using the same activity.
     */
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * When equal to "Verification", Skip opens MainActivity with a profile extra and leaves this
     * activity running; any other value, including null, takes the openMainActivity path.
     */
    private var openScreenValue: String? = null
    /**
     * Set only while attached to a host that implements ProgressCallback; otherwise the safe calls
     * in the progress observer do nothing.
     */
    private var progressCallback: ProgressCallback? = null
    /**
     * Holds the last email or phone error string from a failed verification and keeps it until
     * another error replaces it. The navigateToFragment observer compares it with "MAX_ATTEMPTS".
     */
    private var errorCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingVerificationBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        // Null when the fragment was created without arguments.
        openScreenValue = arguments?.getString("openScreen")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first so that resendContactUs has already produced its link text; the
        // resendContactUsHyperLink observer then receives that value when it subscribes.
        init()
        initObserver()
        (activity as OnBoardingActivity).setupUI(binding.root)
        // Add the back press callback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    /**
     * Enabled from the start with an empty handler, so it consumes every back press. It is
     * registered against viewLifecycleOwner and is removed when the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are ignored on this screen
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        progressCallback = null
    }

    /**
     * Starts from the combined email-and-phone text and contact subject, then narrows them when
     * one channel is already verified.
     */
    private fun init() {
        userData = sharedPreferencesManager.getSignUpData()?.data?.user
        setEventHandler(userData)
        HelperFunctions.contactSubject = "I Need Help Verifying My Email Address and Phone Number"

        binding.verificationDetails.text = "We've sent verification codes to your email (${
            userData?.email
        }) and phone number (${
            userData?.phoneNumber
        }). The codes may take a few minutes to arrive."

        // Phone already verified: the phone section is hidden and completedBtn is constrained
        // under emailGetNewCode, so the button does not sit under the hidden views.
        if (userData?.isPhoneNumberVerified == true) {
            val layoutParams = binding.completedBtn.layoutParams as ConstraintLayout.LayoutParams
            binding.verificationDetails.text =
                "We've sent verification codes to your email (${userData?.email}). The codes may take a few minutes to arrive."
            binding.verificationDivider.visibility = View.GONE
            binding.enterPhoneText.visibility = View.GONE
            binding.phoneOtpView.visibility = View.GONE
            binding.phoneGetNewCode.visibility = View.GONE
            layoutParams.topToBottom = R.id.emailGetNewCode
            binding.completedBtn.layoutParams = layoutParams
            HelperFunctions.contactSubject = "I Need Help Verifying My Email Address"
        }

        // Email already verified: the email section is hidden and enterEmailText is pinned under
        // verificationDetails to move the phone entry up. If both flags are true, both blocks run,
        // and the phone text and phone subject win because this block runs last.
        if (userData?.isEmailVerified == true) {
            val layoutParams = binding.enterEmailText.layoutParams as ConstraintLayout.LayoutParams
            binding.verificationDetails.text =
                "We've sent verification codes to your phone number (${userData?.phoneNumber}). The codes may take a few minutes to arrive."
            binding.verificationDivider.visibility = View.GONE
            binding.enterEmailText.visibility = View.GONE
            binding.emailOtpView.visibility = View.GONE
            binding.emailSpamText.visibility = View.GONE
            binding.emailGetNewCode.visibility = View.GONE
            layoutParams.topToBottom = R.id.verificationDetails
            binding.enterEmailText.layoutParams = layoutParams
            HelperFunctions.contactSubject = "I Need Help Verifying My Phone Number"
        }
        // The resulting clickable text arrives through resendContactUsHyperLink, not as a return
        // value.
        onBoardingViewModel.resendContactUs(getString(R.string.need_help_contact_us), requireContext())
        // Grey is the neutral underline; red (border_bottom_color) marks a field with an error.
        binding.emailOtpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
        binding.phoneOtpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
    }

    private fun initObserver() {
        // Updates each code field independently: an error string for a channel paints it red and
        // shows the message, while a missing one resets that channel to neutral.
        onBoardingViewModel.verificationCodeLiveData.observe(viewLifecycleOwner) {
            // Only an explicit false status counts as failure; a null response or any other status
            // falls through to the success branch.
            if (it?.status == false) {
                it?.errors?.let { errors ->
                    errors.email?.let {
                        errorCode = it
                        binding.emailOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                        binding.textViewEmailOptError.visibility = View.VISIBLE
                        // For MAX_ATTEMPTS the message becomes a spannable with a "Contact Us"
                        // link, and LinkMovementMethod is what makes that span respond to taps.
                        if (it == "MAX_ATTEMPTS") {
                            binding.textViewEmailOptError.text = onBoardingViewModel.createSpannableString("You have reached the maximum number of attempts. Contact Us","Contact Us",requireActivity())
                            binding.textViewEmailOptError.movementMethod = LinkMovementMethod.getInstance()
                        }else{
                            binding.textViewEmailOptError.text = it
                        }
                    } ?: run {
                        // No email error in this response, so any earlier red line and message for
                        // email are cleared.
                        binding.emailOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.grey_4
                            )
                        )
                        binding.textViewEmailOptError.visibility = View.GONE
                        binding.textViewEmailOptError.text = ""
                    }
                    // Handled after email, so when both channels report errors, errorCode ends up
                    // holding the phone value.
                    errors.phone?.let {
                        errorCode = it
                        binding.phoneOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                        binding.textViewPhoneOptError.visibility = View.VISIBLE
                        if (it == "MAX_ATTEMPTS") {
                            binding.textViewPhoneOptError.text = onBoardingViewModel.createSpannableString("You have reached the maximum number of attempts. Contact Us","Contact Us",requireActivity())
                            binding.textViewPhoneOptError.movementMethod = LinkMovementMethod.getInstance()
                        }else{
                            binding.textViewPhoneOptError.text = it
                        }
                    } ?: run {
                        binding.phoneOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.grey_4
                            )
                        )
                        binding.textViewPhoneOptError.visibility = View.GONE
                        binding.textViewPhoneOptError.text = ""
                    }
                }
            } else {
                // Success path: reloads the stored sign-up data, sets both verification flags,
                // saves it back, then leaves onboarding.
                val sharedData = sharedPreferencesManager.getSignUpData()
                sharedData?.data?.user?.isEmailVerified = true
                sharedData?.data?.user?.isPhoneNumberVerified = true
                sharedPreferencesManager.setSignUpData(sharedData)
                openMainActivity()
            }
        }

        // A true value leads to the contact-support email when the last error was MAX_ATTEMPTS,
        // and back to OnboardingSignUpFragment otherwise.
        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) { shouldNavigate ->
            if (shouldNavigate) {
                if (errorCode == "MAX_ATTEMPTS") {
                    // Overwrites the shared subject, so a later contact-us tap on this screen also
                    // uses the lockout subject.
                    HelperFunctions.contactSubject = "Account Lockout After Max Login Attempts"
                    HelperFunctions.sendEmailIntent(requireActivity(), "support@mail.example", HelperFunctions.contactSubject)
                }else{
                    onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                }
                // Called after either branch, so every true value is reported back to the view
                // model once it is handled.
                onBoardingViewModel.onFragmentNavigated()
            }
        }

        onBoardingViewModel.resendContactUsHyperLink.observe(viewLifecycleOwner) {
            binding.contactUsTv.text = it
            binding.contactUsTv.movementMethod = LinkMovementMethod.getInstance()
        }
        // On true, logs the tap and opens an email using whatever contactSubject init or the
        // lockout path last set.
        onBoardingViewModel.navigatedToContactUS.observe(viewLifecycleOwner) {
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireActivity(), "Contact Us", "Verification Screen"
                )
                HelperFunctions.sendEmailIntent(requireActivity(), "support@mail.example", HelperFunctions.contactSubject)
                onBoardingViewModel.onResendContactUsNavigated()
            }
        }
        // Null and false both hide the progress bar.
        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) { showPb ->
            if (showPb == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }
    }

    /**
     * The request fields come from the signUpRequest parameter, while the branch choice reads the
     * userData field; init passes that same object, so both refer to the same data.
     */
    private fun setEventHandler(signUpRequest: UserData?) {
        binding.phoneGetNewCode.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireActivity(),
                "Phone number get new code",
                "Verification Screen"
            )
            // Both resend buttons send the same request, carrying both the phone number and the
            // email.
            onBoardingViewModel.resendCode(
                ResendCodeRequest(
                    userData?.phoneNumber, userData?.email
                )
            )
        }
        binding.emailGetNewCode.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireActivity(),
                "Email get new code",
                "Verification Screen"
            )
            onBoardingViewModel.resendCode(
                ResendCodeRequest(
                    userData?.phoneNumber, userData?.email
                )
            )
        }
        // Skip does not run verification; it always leaves this screen unverified.
        binding.skip.setOnClickListener {
            if (openScreenValue == "Verification") {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                intent.putExtra("NoConnectionData", "profileFragment")
                startActivity(intent)
            } else {
                openMainActivity()
            }
        }
        binding.completedBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireActivity(),
                "Complete",
                "Verification Screen"
            )
            // Both fields are read even when one is hidden, and the hidden field's text is still
            // placed in the request.
            val emailText = binding.emailOtpView.text.toString()
            val phoneText = binding.phoneOtpView.text.toString()
            clearError()
            // Only the unverified channel's code must be exactly six characters. For example, if
            // email is verified and phone holds "12345", the phone line turns red and no request
            // is sent.
            if (userData?.isEmailVerified == true) {
                if (phoneText.isNotEmpty() && phoneText.length == 6) {
                    onBoardingViewModel.verificationCode(
                        VerificationCodeRequest(
                            signUpRequest?.phoneNumber,
                            phoneText,
                            signUpRequest?.email,
                            emailText,
                            sharedPreferencesManager.getPassword()
                        )
                    )
                } else {
                    if (phoneText.isEmpty() || phoneText.length != 6) {
                        binding.phoneOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                    }
                }
            } else if (userData?.isPhoneNumberVerified == true) {
                // Phone verified but email not: only the email code is checked, and the request
                // still carries whatever the phone field holds.
                if (emailText.isNotEmpty() && emailText.length == 6) {
                    onBoardingViewModel.verificationCode(
                        VerificationCodeRequest(
                            signUpRequest?.phoneNumber,
                            phoneText,
                            signUpRequest?.email,
                            emailText,
                            sharedPreferencesManager.getPassword()
                        )
                    )
                } else {
                    if (emailText.isEmpty() || emailText.length != 6) {
                        binding.emailOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                    }
                }
            } else {
                // Neither channel verified: both codes must be six characters. Each short field is
                // marked separately, so a user who typed only the email code sees just the phone
                // line turn red.
                if (emailText.isNotEmpty() && emailText.length == 6 && phoneText.isNotEmpty() && phoneText.length == 6) {
                    onBoardingViewModel.verificationCode(
                        VerificationCodeRequest(
                            signUpRequest?.phoneNumber,
                            phoneText,
                            signUpRequest?.email,
                            emailText,
                            sharedPreferencesManager.getPassword()
                        )
                    )
                } else {
                    if (emailText.isEmpty() || emailText.length != 6) {
                        binding.emailOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                    }
                    if (phoneText.isEmpty() || phoneText.length != 6) {
                        binding.phoneOtpView.updateLinePaintColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.border_bottom_color
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * finish removes the onboarding activity, so pressing back in MainActivity does not return
     * here.
     */
    private fun openMainActivity() {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Resets underlines and hides both messages but leaves their text and the typed codes in
     * place. It is called before each submit so that old errors do not linger beside new ones.
     */
    private fun clearError() {
        binding.emailOtpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
        binding.phoneOtpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_4
            )
        )
        binding.textViewPhoneOptError.visibility = View.GONE
        binding.textViewEmailOptError.visibility = View.GONE
    }
}
