/*
 * Runs the forgot-password step of onboarding: the user picks an email or phone tab, enters a
 * value, and Continue validates it and asks the activity-scoped OnBoardingActivityViewModel to
 * send a ForgotPasswordRequest. The view model's response LiveData then either moves on to the
 * verification fragment or shows an error under the active field. The isPhoneSelected flag drives
 * which layout is visible, which validator runs and which error views and borders are coloured.
 * onViewCreated wires handlers and observers first and then calls switchTab, which also clears
 * both fields and resets the country.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.Data
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.utils.FieldValidator
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentForgotPasswordBinding

class OnboardingForgotPasswordFragment : Fragment(), View.OnClickListener {

    lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Starts false, so the email tab is shown first; switchTab, setErrorMessage and the Continue
     * handler all read it.
     */
    private var isPhoneSelected: Boolean = false
    private val onBoardingViewModel by activityViewModels<OnBoardingActivityViewModel>()
    private var progressCallback: ProgressCallback? = null
    private val fieldValidator = FieldValidator()
    /**
     * Stays null until allCountryCode emits. The bottom sheet sets it, and clearData resets it to
     * defaultCountry on every tab switch.
     */
    var selectedCountryCode: Data? = null
    /**
     * These lazy values call requireContext, so they must not be read before attach; switchTab is
     * the first reader.
     */
    private val unselectedTab by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.transparent))
    }
    private val selectedTab by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.white))
    }
    private val selectedBorder: Drawable? by lazy {
        ContextCompat.getDrawable(requireContext(),R.drawable.shape_general_button_border_white)
    }
    /**
     * Holds the entry whose code is "US", or null when no entry has that code. Unlike
     * selectedCountryCode it has no first-entry fallback.
     */
    private var defaultCountry: Data? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before switchTab, because switchTab ends in clearData, which reads
        // defaultCountry and touches the bound fields.
        init()
        initObserver()
        switchTab()
        val onBoardingActivity = (activity as OnBoardingActivity)
        onBoardingActivity.setupUI(binding.root)
        binding.emailAddressBtn.setOnClickListener(this)
        binding.phoneNumberBtn.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData re-delivers its latest value to a new observer, so posting null stops a
        // returning view from replaying the last response. The observer skips null.
        onBoardingViewModel.forgetPasswordLiveData.postValue(null)
    }


    private fun init() {

        setEventHandler()

        // Clickable spans in these error views only react to taps with LinkMovementMethod set.
        binding.textViewEmailError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPhoneNumberError.movementMethod = LinkMovementMethod.getInstance()

        val countryCode = onBoardingViewModel.allCountryCode
        countryCode.observe(viewLifecycleOwner) { response ->
            val dataList = response?.data?.mapNotNull { it?.data } ?: emptyList()
            defaultCountry = dataList.find { it.code == "US" }
            selectedCountryCode = defaultCountry ?: dataList.firstOrNull()
            binding.textViewFlag.text = selectedCountryCode?.flag
            // The listener is replaced on each emission, so the bottom sheet always opens with the
            // newest list.
            binding.countryCode.setOnClickListener {
                val countryCodeBottomSheet = CountryCodeBottomSheet(dataList) { country ->
                    binding.textViewFlag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.textViewFlag.text = country.flag
                    selectedCountryCode = country
                }
                countryCodeBottomSheet.show(parentFragmentManager, countryCodeBottomSheet.tag)
            }
        }
    }

    /**
     * An empty errorMessage selects spannableError instead. On the phone tab both the country-code
     * and phone borders take the error colour; on the email tab only the email border does.
     */
    private fun setErrorMessage(errorMessage: String, spannableError: SpannableString?) {
        val errorTextColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        val errorTextView = if (isPhoneSelected) {
            binding.bottomBorderCountryCode.setBackgroundColor(errorTextColor)
            binding.bottomBorderPhoneNumber.setBackgroundColor(errorTextColor)
            binding.textViewPhoneNumberError
        } else {
            binding.bottomBorderEmail.setBackgroundColor(errorTextColor)
            binding.textViewEmailError
        }

        if (errorMessage.isEmpty()) { // Show Spannable Error Message
            errorTextView.text = spannableError
            errorTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            errorTextView.text = errorMessage
        }
        errorTextView.visibility = View.VISIBLE
    }

    private fun setEventHandler() {
        // The raw field values are posted to forgetPasswordData before validation. The phone value
        // joins the dial code and typed digits with no separator.
        binding.continueBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(), "Submit", "Forget Password Screen"
            )
            // First Set Data then Validate it
            onBoardingViewModel.forgetPasswordData.postValue(
                ForgotPasswordRequest(
                    email = binding.editTextEmail.text.toString(),
                    phoneNumber = selectedCountryCode?.dialCode + binding.editTextPhoneNumber.text.toString()
                )
            )

            //Validate the form here on click
            if (isPhoneSelected) {
                // If there is no selected country, or its name is null, phoneValidation is null.
                // In that case neither an error nor a request follows.
                val phoneValidation = selectedCountryCode?.name?.let {
                    fieldValidator.validatePhoneNumber(
                        phoneNumberStr = selectedCountryCode?.dialCode + binding.editTextPhoneNumber.text.toString(),
                        countryCode = it,
                        phone = binding.editTextPhoneNumber.text.toString()
                    )
                }

                if (phoneValidation is ValidationResult.Invalid) {
                    setErrorMessage(phoneValidation.error, null)
                } else if (phoneValidation != null) {
                    // Only the phone number is set here, so email keeps the ForgotPasswordRequest
                    // default.
                    onBoardingViewModel.forgotPassword(
                        ForgotPasswordRequest(
                            phoneNumber = selectedCountryCode?.dialCode + binding.editTextPhoneNumber.text.toString()
                        )
                    )
                }
            } else {
                // The email text is validated exactly as typed, with no trimming in this method.
                val emailValidation = fieldValidator.validateEmail(binding.editTextEmail.text.toString())
                if (emailValidation is ValidationResult.Invalid) {
                    setErrorMessage(emailValidation.error, null)
                } else {
                    onBoardingViewModel.forgotPassword(
                        ForgotPasswordRequest(
                            email = binding.editTextEmail.text.toString()
                        )
                    )
                }
            }
        }

        binding.backArrowBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(), "Back Chevron", "Forget Password Screen"
            )
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initObserver() {

        forgetPasswordLiveDataObserver()
        // Both null and false hide the bar. Nothing happens if the host did not implement
        // ProgressCallback.
        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) { showProgress ->
            if (showProgress == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }
        binding.editTextEmail.setupFocusBehavior(
            label = binding.labelEmail,
            errorTextView = binding.textViewEmailError,
            bottomBorder = binding.bottomBorderEmail,
            hintText = getString(R.string.email_address),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )

        // The phone field also passes the country-code border, matching setErrorMessage, which
        // colours both borders on this tab.
        binding.editTextPhoneNumber.setupFocusBehavior(
            label = binding.labelPhoneNumber,
            errorTextView = binding.textViewPhoneNumberError,
            bottomBorder = binding.bottomBorderPhoneNumber,
            additionalBottomBorder = binding.bottomBorderCountryCode,
            hintText = getString(R.string.phone_number),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
        // When the flag is true, the sign-up fragment is set first and onFragmentNavigated is
        // called after it.
        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) { navigate ->
            if (navigate) {
                onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                onBoardingViewModel.onFragmentNavigated()
            }
        }
    }

    /**
     * A null status counts as failure. For errorCode ERR_001 the message becomes a spannable with
     * a "Sign Up" part, and the empty first argument makes setErrorMessage show that spannable.
     * Any other failure shows the plain message.
     */
    private fun forgetPasswordLiveDataObserver() {
        onBoardingViewModel.forgetPasswordLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                val isSuccess = response.status ?: false
                if (isSuccess) {
                    // On success the verification fragment is set through the view model rather
                    // than directly by this fragment.
                    onBoardingViewModel.setCurrentFragment(OnboardingForgetPasswordVerificationFragment())
                } else {
                    if (response.errorCode == "ERR_001") {
                        setErrorMessage(
                            "", onBoardingViewModel.createSpannableString(
                                response.message.toString(), "Sign Up", requireActivity()
                            )
                        )
                    } else {
                        setErrorMessage(response.message.toString(), null)
                    }
                }
            }
        }
    }

    private fun switchTab() {
        // The continue button is re-anchored below whichever layout is visible, because the hidden
        // one is GONE.
        val continueButtonParams = binding.continueBtn.layoutParams as ConstraintLayout.LayoutParams
        if (isPhoneSelected) {
            binding.emailAddressBtn.background = null
            binding.emailAddressBtn.backgroundTintList = unselectedTab
            binding.phoneNumberBtn.backgroundTintList = selectedTab
            binding.phoneNumberBtn.background = selectedBorder
            binding.emailLayout.visibility = View.GONE
            binding.phoneNumberLayout.visibility = View.VISIBLE
            continueButtonParams.topToBottom = R.id.phoneNumberLayout
            // Reassigning layoutParams is what makes the changed constraint take effect.
            binding.continueBtn.layoutParams = continueButtonParams
        } else {
            binding.phoneNumberBtn.background = null
            binding.phoneNumberBtn.backgroundTintList = unselectedTab
            binding.emailAddressBtn.backgroundTintList = selectedTab
            binding.emailAddressBtn.background = selectedBorder
            binding.emailLayout.visibility = View.VISIBLE
            binding.phoneNumberLayout.visibility = View.GONE
            continueButtonParams.topToBottom = R.id.emailLayout
            binding.continueBtn.layoutParams = continueButtonParams
        }
        // Every tab switch, including the first from onViewCreated, wipes both inputs.
        clearData()
    }

    /**
     * Each field is focused before clearing and unfocused after, so any focus listener on it sees
     * the change around the cleared text. On the first call the country list may not have arrived
     * yet, so defaultCountry can still be null.
     */
    private fun clearData() {
        binding.editTextPhoneNumber.requestFocus()
        binding.editTextPhoneNumber.text?.clear()
        binding.editTextPhoneNumber.clearFocus()
        binding.editTextEmail.requestFocus()
        binding.editTextEmail.text?.clear()
        binding.editTextEmail.clearFocus()
        selectedCountryCode = defaultCountry
        binding.textViewFlag.text = defaultCountry?.flag
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Progress calls stay no-ops unless the host context implements ProgressCallback.
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference after detach stops later progress events from reaching a detached
        // host.
        progressCallback = null
    }

    /**
     * Resets both tabs' error views and all three borders to grey_400, whichever tab is active.
     */
    private fun clearErrorMessage() {
        binding.textViewEmailError.visibility = View.GONE
        binding.textViewPhoneNumberError.visibility = View.GONE
        binding.bottomBorderEmail.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_400))
        binding.bottomBorderCountryCode.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_400))
        binding.bottomBorderPhoneNumber.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_400))
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.emailAddressBtn -> {
                // The flag is set before switchTab, because switchTab reads it to choose the
                // layout.
                this.isPhoneSelected = false
                clearErrorMessage()
                switchTab()
                RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(
                    requireContext(), "Get Code Tabs", requireActivity().getString(R.string.email_address),
                    "Forget Password Screen"
                )
            }

            // Mirrors the email branch with the flag set to true and the phone-number label used
            // in the analytics event.
            binding.phoneNumberBtn -> {
                this.isPhoneSelected = true
                clearErrorMessage()
                switchTab()
                RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(
                    requireContext(), "Get Code Tabs", requireActivity().getString(R.string.phone_number),
                    "Forget Password Screen"
                )
            }
        }
    }
}
