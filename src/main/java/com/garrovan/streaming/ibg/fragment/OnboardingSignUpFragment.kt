/*
 * Runs the sign-up step of onboarding: it reads email, password and a phone number prefixed with
 * the chosen country's dial code, and it hands them to the shared activity view model for
 * validation and an existence check. Validation errors come back as one newline-separated string,
 * and each line is shown under the matching field. The result of the existence check arrives
 * through emailCheckLiveData, which either marks the field named in the response or moves on to
 * the personalize screen. The flag field gates that result: it is set only by a tap on the create
 * button and cleared when the view is destroyed. Other view model events handle navigation, links
 * and progress display.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.extension.togglePasswordVisibility
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.Data
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import com.garrovan.streaming.ibg.models.api_models.UserExistRequest
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSignUpBinding

class OnboardingSignUpFragment : Fragment() {
    internal lateinit var binding: FragmentSignUpBinding
    /**
     * Set true only by the create button and reset in onDestroyView. Because LiveData hands its
     * latest value to a newly attached observer, this keeps a stale check result from showing
     * errors or navigating before the user taps create in this view.
     */
    private var flag = false
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Error text for the email field, built once in init and shown by the check observer when the
     * response's field is email.
     */
    private var ss: SpannableString? = null
    private var ssPhoneNumberError: SpannableString? = null
    /**
     * Current country choice. Its dialCode prefixes the phone number and its name is sent as
     * countryCode, so when it is null the number has no prefix.
     */
    internal var selectedCountryCode: Data? = null
    private var defaultCountry: Data? = null
    private var progressCallback: ProgressCallback? = null
    private var isEmailValid: Boolean = false
    private var isPhoneNumberValid: Boolean = false
    /**
     * Starts true and flips on each toggle tap. It is sent as eventNotification and reset to true
     * in clearData.
     */
    private var checkBoxChecked: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: init starts the country code load and builds the link texts before the
     * listeners and observers are attached. The cast below requires the host to be
     * OnBoardingActivity and throws for any other host.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setEventHandler()
        initObserver()
        (activity as OnBoardingActivity)
            .setupUI(binding.root)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with this view and are attached again if
     * the view is recreated.
     */
    private fun initObserver() {
        // A non-null response with status true marks the field named by response.field. Any other
        // response, including null, counts as passing and leads to navigation when flag is set.
        viewModel.emailCheckLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status) {
                if (response.field == "email") {
                    binding.textViewEmailError.visibility = View.VISIBLE
                    // Without a create tap in this view, the field is returned to its neutral look
                    // instead of showing the error.
                    if (flag) {
                        val borderBottom =
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.border_bottom_color
                            )
                        binding.bottomBorderEmail.setBackgroundColor(borderBottom)
                        binding.textViewEmailError.text = ss ?: ""
                    } else {
                        val borderBottom =
                            ContextCompat.getColor(requireActivity(), R.color.grey_300)
                        binding.bottomBorderEmail.setBackgroundColor(borderBottom)
                        binding.textViewEmailError.visibility = View.GONE
                    }
                } else if (response.field == "phone_number") {
                    binding.textViewPhoneNumberError.visibility = View.VISIBLE
                    if (flag) {
                        val borderBottom =
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.border_bottom_color
                            )
                        binding.bottomBorderPhoneNumber.setBackgroundColor(borderBottom)
                        binding.bottomBorderCountryCode.setBackgroundColor(borderBottom)
                        binding.textViewPhoneNumberError.text = ssPhoneNumberError ?: ""
                    } else {
                        val borderBottom =
                            ContextCompat.getColor(requireActivity(), R.color.grey_300)
                        binding.bottomBorderPhoneNumber.setBackgroundColor(borderBottom)
                        binding.bottomBorderCountryCode.setBackgroundColor(borderBottom)
                        binding.textViewPhoneNumberError.visibility = View.GONE
                    }
                }
            } else {
                // Only a create tap made in this view can move on, which guards against a replayed
                // value.
                if (flag) {
                    viewModel.setCurrentFragment(OnboardingPersonalizeFragment())
                }
            }
        }
        binding.editTextPassword.setupFocusBehavior(
            label = binding.labelPassword,
            errorTextView = binding.textViewPasswordError,
            bottomBorder = binding.bottomBorderPassword,
            hintText = getString(R.string.password),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
        binding.editTextEmail.setupFocusBehavior(
            label = binding.labelEmail,
            errorTextView = binding.textViewEmailError,
            bottomBorder = binding.bottomBorderEmail,
            hintText = getString(R.string.email_address),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
        // The phone field passes the country code border as well, so focus styling covers both
        // parts.
        binding.editTextPhoneNumber.setupFocusBehavior(
            label = binding.labelPhoneNumber,
            errorTextView = binding.textViewPhoneNumberError,
            bottomBorder = binding.bottomBorderPhoneNumber,
            additionalBottomBorder = binding.bottomBorderCountryCode,
            hintText = getString(R.string.phone_number),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
        // A null value is handled like false and hides the bar. If the host does not implement
        // ProgressCallback, both calls do nothing.
        viewModel.showProgressBar.observe(viewLifecycleOwner, Observer { showPb ->
            if (showPb == true) progressCallback?.showProgressBar()
            else progressCallback?.hideProgressBar()
        })
        viewModel.navigateToFragment.observe(viewLifecycleOwner, Observer {
            if (it) clearData()
        })
        // Analytics are sent and the inputs are cleared before the switch, and the view model is
        // told once the sign-in fragment has been set.
        viewModel.navigateToSignInFragment.observe(viewLifecycleOwner, Observer {
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Sign In Instead",
                    "Sign Up Screen"
                )
                clearData()
                viewModel.setCurrentFragment(OnboardingSignInFragment())
                viewModel.onSignInFragmentNavigated()
            }
        })
        // LinkMovementMethod is needed for the clickable spans in the link text to respond to
        // taps.
        viewModel.signInHyperLink.observe(viewLifecycleOwner) {
            binding.alreadyHaveAccountTv.text = it
            binding.alreadyHaveAccountTv.movementMethod =
                LinkMovementMethod.getInstance()
        }
        viewModel.privacyPolicyHyperLink.observe(viewLifecycleOwner) {
            binding.termsConditionsMessage.text = it
            binding.termsConditionsMessage.movementMethod =
                LinkMovementMethod.getInstance()
        }
        viewModel.navigatedToPrivacyPolicy.observe(viewLifecycleOwner) {
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Privacy Policy",
                    "Sign Up Screen"
                )
                viewModel.setCurrentFragment(PrivacyPolicyFragment())
                viewModel.onPrivacyPolicyNavigated()
            }
        }
        viewModel.navigatedToTermsCondition.observe(viewLifecycleOwner) {
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Terms of Use",
                    "Sign Up Screen"
                )
                viewModel.setCurrentFragment(
                    TermsFragment()
                )
                viewModel.onTermsConditionsNavigated()
            }
        }
    }

    /**
     * progressCallback stays null unless the host context implements ProgressCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    /**
     * Dropping the callback means the fragment holds no reference to the host after detach.
     */
    override fun onDetach() {
        super.onDetach()
        progressCallback = null
    }

    /**
     * Resetting flag here means a recreated view starts over and waits for a new create tap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        flag = false
        viewModel.emailCheckLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Called from onViewCreated, so binding and viewLifecycleOwner are ready.
     */
    private fun init() {
        viewModel.getAllCountryCodes()
        binding.backButton.setOnClickListener {
        }
        ss = viewModel.createSpannableString(
            getString(R.string.email_already_exist),
            "sign up",
            requireActivity()
        )
        ssPhoneNumberError = viewModel.createSpannableString(
            getString(R.string.phone_number_already_exist),
            "sign up",
            requireActivity()
        )
        viewModel.createSignInSpannableString(
            getString(R.string.already_have_account),
            requireActivity()
        )
        viewModel.termsConditionPrivacyPolicy(
            getString(R.string.signup_terms_condition),
            requireActivity()
        )
        // The error views can hold spannable text, such as ss, and need this for their links to
        // react to taps.
        binding.textViewEmailError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPasswordError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPhoneNumberError.movementMethod =
            LinkMovementMethod.getInstance()
        binding.textLayoutPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        binding.editTextPassword.transformationMethod = CustomPasswordTransformationMethod()
        // Entries with a null data value are dropped. The US entry is preferred, otherwise the
        // first entry is used, and an empty list leaves the selection null, which makes the phone
        // prefix empty. Each emission sets a new click listener in place of the old one, so the
        // sheet always lists the latest countries.
        viewModel.allCountryCode.observe(viewLifecycleOwner) { code ->
            val countryCodeList = code?.data?.mapNotNull { it?.data } ?: emptyList()
            defaultCountry = countryCodeList.find { it.code == "US" }
            selectedCountryCode = defaultCountry ?: countryCodeList.firstOrNull()
            binding.textViewFlag.text = selectedCountryCode?.flag
            binding.countryCode.setOnClickListener {
                val bottomSheet = CountryCodeBottomSheet(countryCodeList) { selected ->
                    binding.textViewFlag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.textViewFlag.text = selected.flag
                    selectedCountryCode = selected
                }
                bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
    }

    private fun setEventHandler() {
        binding.toggleIcon.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingToggleTapAnalyticsEvent(
                requireContext(),
                "Text Subscription",
                "Sign Up Screen"
            )
            // Only the local state changes, and toggleIcon.isChecked is not read here. clearData
            // keeps the two in step.
            checkBoxChecked = !checkBoxChecked
        }
        binding.createBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Create CTA",
                "Sign Up Screen"
            )
            // Validity flags are reset and flag is armed before a new attempt, so the check result
            // for this tap can show errors or navigate.
            flag = true
            isEmailValid = false
            isPhoneNumberValid = false
            handleSignUpCreateEvent()
        }

        binding.pageheading.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Back Chevron",
                "Sign Up Screen"
            )
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.textLayoutPassword.setEndIconOnClickListener {
            binding.editTextPassword.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Sign Up Screen"
            )
        }
    }

    /**
     * Example: dialCode "+44" and input "7700900000" give phoneNumber "+447700900000". The request
     * is stored in the view model before validation, so it is kept even when validation fails.
     * validateSignup also receives the raw input without the prefix.
     */
    private fun handleSignUpCreateEvent() {
        val username = binding.editTextEmail.text.toString()
        val password = binding.editTextPassword.text.toString()
        val phoneNumber = selectedCountryCode?.dialCode.orEmpty() + binding.editTextPhoneNumber.text
        val rememberMe = checkBoxChecked
        val selectedCountry = selectedCountryCode?.name
        val signUpRequest = SignUpRequest(
            email = username,
            password = password,
            phoneNumber = phoneNumber,
            eventNotification = rememberMe,
            countryCode = selectedCountry
        )
        viewModel.updateSignUpData(signUpRequest)
        val result =
            viewModel.validateSignup(signUpRequest, binding.editTextPhoneNumber.text.toString())
        // Old errors are cleared after validation and before new ones are shown, so only this
        // attempt's errors remain visible.
        clearErrorMessage()
        if (result is ValidationResult.Valid) {
            // These values are read again from the same fields and give the same values as the
            // request above.
            val username = binding.editTextEmail.text.toString()
            val phoneNumber = selectedCountryCode?.dialCode.orEmpty() + binding.editTextPhoneNumber.text
            val checkRequest = UserExistRequest(email = username, phoneNumber = phoneNumber)
            viewModel.userExistCheck(checkRequest)
        } else if (result is ValidationResult.Invalid) {
            // Each line is routed by a case-sensitive substring check: "email", then "phone
            // number", then "Password". A line containing both "email" and "phone number" goes to
            // email only, and a line matching none of them is not shown.
            val errorMessages = result.error.split("\n")
            for (error in errorMessages) {
                if (error.contains("email")) {
                    setErrorMessage(binding.textViewEmailError, binding.bottomBorderEmail, error)
                } else if (error.contains("phone number")) {
                    setErrorMessage(
                        binding.textViewPhoneNumberError,
                        binding.bottomBorderPhoneNumber,
                        error
                    )
                    val borderBottom =
                        ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
                    binding.bottomBorderCountryCode.setBackgroundColor(borderBottom)
                } else if (error.contains("Password")) {
                    // Any of the individual password rule messages is replaced by one combined message
                    if (error.contains(getString(R.string.password_length)) ||
                        error.contains(getString(R.string.password_uppercase_message)) ||
                        error.contains(getString(R.string.password_lowercase_message)) ||
                        error.contains(getString(R.string.password_numeric_character)) ||
                        error.contains(getString(R.string.passowrd_special_character))
                    ) {
                        setErrorMessage(
                            binding.textViewPasswordError,
                            binding.bottomBorderPassword,
                            "Not so fast! Your password must have at least one number, uppercase, lowercase and special character."
                        )
                    } else {
                        setErrorMessage(
                            binding.textViewPasswordError,
                            binding.bottomBorderPassword,
                            error
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the message and sets the given border to the error colour. The border is never reset
     * here, and clearErrorMessage does that on the next attempt.
     */
    private fun setErrorMessage(
        errorView: TextView,
        bottomBorder: View,
        errorMessage: String
    ) {
        val borderBottom = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        errorView.visibility = View.VISIBLE
        errorView.text = errorMessage
        bottomBorder.setBackgroundColor(borderBottom)
    }

    /**
     * Each field gains and then loses focus around the clear, which runs any focus-change handling
     * that setupFocusBehavior attached to it, with the field now empty.
     */
    private fun clearData() {
        binding.editTextPhoneNumber.apply {
            requestFocus()
            text?.clear()
            clearFocus()
        }
        binding.editTextEmail.apply {
            requestFocus()
            text?.clear()
            clearFocus()
        }
        binding.editTextPassword.apply {
            requestFocus()
            text?.clear()
            clearFocus()
        }
        // If no US entry was found at load, this sets the selection to null instead of the first
        // entry chosen then.
        selectedCountryCode = defaultCountry
        binding.textViewFlag.text = defaultCountry?.flag
        checkBoxChecked = true
        // The toggle view is checked so it matches checkBoxChecked, which is reset just above.
        binding.toggleIcon.isChecked = true
    }

    /**
     * This resets all four borders to grey_400, while the check observer's no-flag branch uses
     * grey_300 for its field.
     */
    private fun clearErrorMessage() {
        binding.textViewEmailError.visibility = View.GONE
        binding.textViewPasswordError.visibility = View.GONE
        binding.textViewPhoneNumberError.visibility = View.GONE
        val borderBottom = ContextCompat.getColor(requireActivity(), R.color.grey_400)
        binding.bottomBorderEmail.setBackgroundColor(borderBottom)
        binding.bottomBorderPassword.setBackgroundColor(borderBottom)
        binding.bottomBorderPhoneNumber.setBackgroundColor(borderBottom)
        binding.bottomBorderCountryCode.setBackgroundColor(borderBottom)
    }
}
