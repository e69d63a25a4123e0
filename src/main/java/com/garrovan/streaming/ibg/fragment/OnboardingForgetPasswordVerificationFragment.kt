/*
 * Drives the screen where a user types the six-digit code sent while resetting a password. It
 * reads the email or phone number stored in the shared view model's forgetPasswordData and words
 * the instructions for whichever one is present. It sends the entered code through
 * verifyForgotPassword. The result arrives on forgetPasswordVerificationLiveData: a false status
 * shows the error under the code field, and any other non-null response writes the returned token
 * into forgetPasswordData and switches to ForgetPasswordResetFragment. Progress, contact-link and
 * navigation LiveData from the same view model are observed for as long as the view exists.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.VerifyForgetPasswordResponse
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSignInEnterCodeBinding
import javax.inject.Inject

class OnboardingForgetPasswordVerificationFragment : Fragment() {
    private lateinit var binding: FragmentSignInEnterCodeBinding
    /**
     * Scoped to the host activity, so this fragment gets the same instance as the other onboarding
     * fragments and can read the forgetPasswordData they stored.
     */
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()

    /**
     * Copied once in init; if the view model holds nothing, this stays null and every ?. read
     * below yields null.
     */
    private var forgetPasswordData: ForgotPasswordRequest? = null
    /**
     * Set from each verification response and read later by the navigateToFragment observer. A
     * response without an error code stores the text "null", because toString on a null value
     * returns "null".
     */
    private var errorCode: String = ""
    private var userName: String = ""
    private var text: String = ""

    private var progressCallback: ProgressCallback? = null

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignInEnterCodeBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        // clearError goes through binding, so it must run after the inflation above.
        clearError()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before initObserver, because observers can fire at once with a stored
        // value and then read forgetPasswordData.
        init()
        initObserver()
        (activity as OnBoardingActivity).setupUI(binding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the last response so a new instance of this screen does not replay an old success
        // or failure when it starts observing; postValue applies the change asynchronously.
        onBoardingViewModel.forgetPasswordVerificationLiveData.postValue(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the activity so later progress events do nothing.
        progressCallback = null
    }

    private fun init() {
        setEventHandler()
        onBoardingViewModel.resendContactUs(
            getString(R.string.need_help_contact_us),
            requireContext()
        )
        forgetPasswordData = onBoardingViewModel.forgetPasswordData.value
        binding.pageHeading.text =
            requireActivity().getString(R.string.forgot_password_cap)
        binding.otpInfoTV.visibility = View.VISIBLE
        binding.codeTv.visibility = View.VISIBLE
        // A null or empty email selects the phone flow. For example, email "" with a phone number
        // set gives text "text". If both fields are null, userName becomes the text "null".
        if (forgetPasswordData?.email.isNullOrEmpty()) {
            userName = forgetPasswordData?.phoneNumber.toString()
            text = "text"
            binding.otpInfoTV.text = "This text might take a few minutes to arrive. "
        } else {
            userName = forgetPasswordData?.email.toString()
            text = "email"
            binding.otpInfoTV.text =
                "This email might take a few minutes to arrive. Be sure to check your spam folder, too."
        }
        // For the email flow this reads "We sent an email with a 6-Digit verification code to "
        // followed by the stored email.
        binding.signInViaTv.text =
            "We sent an " + text + " with a 6-Digit verification code to " + userName + ". Please enter the code in the space below. Code expires in 10 minutes."
        binding.otpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(), R.color.grey_4
            )
        )
    }

    private fun initObserver() {
        onBoardingViewModel.resendContactUsHyperLink.observe(viewLifecycleOwner) {
            binding.contactUsTv.text = it
            binding.contactUsTv.movementMethod = LinkMovementMethod.getInstance()
        }
        onBoardingViewModel.navigatedToContactUS.observe(viewLifecycleOwner) {
            // Acts only on true; onResendContactUsNavigated then resets the flag so the email
            // intent is not sent again.
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),
                    "Contact Us", "Reset Password: OTP Screen")
                HelperFunctions.contactSubject = "Need Help Signing In"
                HelperFunctions.sendEmailIntent(
                    requireActivity(),
                    "contact@support.example",
                    HelperFunctions.contactSubject
                )
                onBoardingViewModel.onResendContactUsNavigated()
            }
        }
        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) {
            if (it == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }
        onBoardingViewModel.forgetPasswordVerificationLiveData.observe(viewLifecycleOwner) {
            // Recorded before the status check, so a successful response also overwrites the
            // previous error code.
            errorCode = it?.errorCode.toString()
            // Only an explicit false counts as a failure. A non-null response whose status is null
            // or true takes the success branch.
            if (it != null && it.status == false) {
                binding.otpView.updateLinePaintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.border_bottom_color
                    )
                )
                binding.textViewOptError.visibility = View.VISIBLE
                // For this code the error text gets a tappable "Contact Us" span, which needs
                // LinkMovementMethod to react to taps.
                if (it.errorCode == "ERR_003") {
                    binding.textViewOptError.text =
                        onBoardingViewModel.createSpannableString(
                            it.error.toString(),
                            "Contact Us",
                            requireActivity()
                        )
                    binding.textViewOptError.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.textViewOptError.text = it.error
                }
            } else
                it?.also { response ->
                    onBoardingViewModel.forgetPasswordData.postValue(
                        ForgotPasswordRequest(
                            email = forgetPasswordData?.email,
                            phoneNumber = forgetPasswordData?.phoneNumber,
                            token = response.token
                        )
                    )
                    // The token from the response is stored with the original email and phone
                    // number so the reset screen can send all three.
                    onBoardingViewModel.setCurrentFragment(ForgetPasswordResetFragment())
                }
        }
        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) {
            if (it) {
                // Decides the action from the error code of the most recent verification response,
                // not from anything in this event.
                if (this@OnboardingForgetPasswordVerificationFragment.errorCode == "ERR_003") {
                    HelperFunctions.contactSubject = "Account Lockout After Max Login Attempts"
                    HelperFunctions.sendEmailIntent(
                        requireActivity(), "contact@support.example",
                        HelperFunctions.contactSubject
                    )
                } else {
                    onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                }
                // Resets the navigation flag so the same event is not handled twice.
                onBoardingViewModel.onFragmentNavigated()
            }
        }

    }

    private fun setEventHandler() {
        binding.pageHeading.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),
                "Back Chevron", "Reset Password: OTP Screen")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.continueBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),
                "Continue", "Reset Password: OTP Screen")
            // clearError runs before validation, so an error left from an earlier attempt is
            // hidden on every tap.
            val otp = binding.otpView.text.toString()
            clearError()
            // Only exactly six characters are sent. For example, "12345" only changes the line
            // color and no request is made.
            if (otp.isNotEmpty() && otp.length == 6) {
                onBoardingViewModel.verifyForgotPassword(
                    verifyForgotPasswordRequest = ForgotPasswordRequest(
                        email = if (forgetPasswordData?.email.isNullOrEmpty()) null else forgetPasswordData?.email,
                        phoneNumber = if (forgetPasswordData?.email.isNullOrEmpty()) forgetPasswordData?.phoneNumber else null,
                        verificationCode = otp
                    )
                )
            } else if (otp.isEmpty() || otp.length != 6) {
                binding.otpView.updateLinePaintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.border_bottom_color
                    )
                )
            }
        }
        binding.getNewCode.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireActivity(),
                "Phone number get new code", "Reset Password: OTP Screen")
            // A new code is requested over the same channel that the instructions named.
            if (forgetPasswordData?.email.isNullOrEmpty()) {
                onBoardingViewModel.forgotPassword(
                    ForgotPasswordRequest(
                        phoneNumber = forgetPasswordData?.phoneNumber
                    )
                )
            } else {
                onBoardingViewModel.forgotPassword(
                    ForgotPasswordRequest(
                        email = forgetPasswordData?.email
                    )
                )
            }
        }
    }

    /**
     * Returns the code field to its neutral state: grey_4 line color and a hidden error text.
     */
    private fun clearError() {
        binding.otpView.updateLinePaintColor(
            ContextCompat.getColor(
                requireContext(), R.color.grey_4
            )
        )
        binding.textViewOptError.visibility = View.GONE
    }
}
