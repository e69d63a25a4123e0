/*
 * Runs the onboarding sign-in screen, where the user signs in with an email address or a phone
 * number plus a password. The isPhoneSelected flag chooses which input is shown, which error view
 * and borders are marked, and how the SignInRequest is built. A sign-in button tap is checked
 * locally and then sent through the activity-scoped view model. The result comes back through
 * signInLiveData and is routed to a success path or a failure path. Success stores credentials and
 * either opens MainActivity or asks for a code and moves to verification. Failure keeps errorCode,
 * which the navigateToFragment observer later uses to choose between an email intent and the
 * sign-up fragment.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.extension.togglePasswordVisibility
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.Data
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSignInBinding
import javax.inject.Inject

/**
 * Handles its two tab buttons through onClick; every other control gets its own lambda listener in
 * setEventHandler.
 */
class OnboardingSignInFragment : Fragment(), View.OnClickListener {

    /** Variable Section Start **/
    private lateinit var binding: FragmentSignInBinding

    private lateinit var appContext: Context

    /**
     * Scoped to the host activity, so this fragment and the fragments it passes to through
     * setCurrentFragment share one view model instance and its LiveData.
     */
    private val onBoardingViewModel : OnBoardingActivityViewModel by activityViewModels()

    /**
     * Filled by the application component in onCreateView, so it can't be used before the view is
     * inflated.
     */
    @Inject
    lateinit var sharedPreferencesManager : SharedPreferencesManager

    /**
     * Holds the "US" entry when the loaded list has one; clearData resets the selection back to
     * this value.
     */
    private var defaultCountry: Data? = null
    /**
     * Its dialCode is put in front of the phone digits when a phone sign-in request is built.
     */
    private var selectedCountryCode: Data? = null
    /**
     * Starts false, so the email tab is shown first; switchTab, onClick, the request builder and
     * the error helpers all read it.
     */
    private var isPhoneSelected = false
    /**
     * Email "not found" error with a "Sign Up" link, built once in init and reused on each
     * matching failure.
     */
    private var ss: SpannableString? = null
    private var ssPhoneNumberError: SpannableString? = null
    private var progressCallback : ProgressCallback? = null
    /**
     * Set from the last failed response. A null response or null code becomes the text "null",
     * which matches none of the named cases and falls into the else branch.
     */
    private var errorCode : String = ""
    /**
     * Read for the "skipOTPVerification" flag, both for the log line in init and when choosing the
     * success path.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /** Variable Section End **/

    private val unselectedTab by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.transparent)) }
    /**
     * Lazy, so requireContext is first called from switchTab, after the fragment is attached.
     */
    private val selectedTab by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)) }
    /**
     * One drawable object that goes to whichever tab button is selected; the other button's
     * background is set to null.
     */
    private val selectedBorder by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.shape_general_button_border_white) }

    /**
     * Inflates the binding first and then injects, so the injected fields are ready before
     * onViewCreated uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignInBinding.inflate(inflater, container, false)

        (requireActivity().application as RevoltApplication)
            .applicationComponent.inject(this)

        return binding.root
    }

    /**
     * init runs before initObserver and switchTab, so listeners and country loading are set up
     * before the first tab layout clears the fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initObserver()
        switchTab()

        (activity as OnBoardingActivity).setupUI(binding.root)

        binding.emailAddressBtn.setOnClickListener(this)
        binding.phoneNumberBtn.setOnClickListener(this)
    }

    private fun switchTab() {
        // The password block is constrained below whichever identity input is visible. Assigning
        // the params back is what makes the view lay out again.
        val params = binding.passwordLayout.layoutParams as ConstraintLayout.LayoutParams
        if (isPhoneSelected) {
            binding.emailAddressBtn.background = null
            binding.emailAddressBtn.backgroundTintList = unselectedTab
            binding.phoneNumberBtn.backgroundTintList = selectedTab
            binding.phoneNumberBtn.background = selectedBorder
            binding.emailLayout.visibility = View.GONE
            binding.phoneNumberLayout.visibility = View.VISIBLE
            params.topToBottom = R.id.phoneNumberLayout
            binding.passwordLayout.layoutParams = params
        } else {
            binding.phoneNumberBtn.background = null
            binding.phoneNumberBtn.backgroundTintList = unselectedTab
            binding.emailAddressBtn.backgroundTintList = selectedTab
            binding.emailAddressBtn.background = selectedBorder
            binding.emailLayout.visibility = View.VISIBLE
            binding.phoneNumberLayout.visibility = View.GONE
            params.topToBottom = R.id.emailLayout
            binding.passwordLayout.layoutParams = params
        }
        // Switching tabs therefore drops any typed email, phone number and password, and resets
        // the country to its default.
        clearData()
    }


    /**
     * Progress is only shown when the host activity implements ProgressCallback; otherwise the
     * showProgressBar observer has nothing to call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Drops the activity reference so the callback doesn't outlive the attachment.
     */
    override fun onDetach() {
        super.onDetach()
        progressCallback = null
    }

    /**
     * Clears the shared result so that, when the view is recreated and observes again, the old
     * result is not replayed. The observer ignores null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onBoardingViewModel.signInLiveData.postValue(null)
    }


    private fun initObserver() {
        signInLiveDataObserver()
        navigateToFragmentObserver()
        // Acts only on true. After switching to the sign-up fragment it calls
        // onSignUpFragmentNavigated, just as navigateToFragmentObserver calls onFragmentNavigated.
        onBoardingViewModel.navigateToSignUpFragment.observe(viewLifecycleOwner) { shouldNavigate ->
            if (shouldNavigate) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),"Sign Up Instead", "Sign In Screen")
                clearErrorMessage()
                clearData()
                onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                onBoardingViewModel.onSignUpFragmentNavigated()
            }
        }

        // Fed by createSignUpSpannableString in init. The link movement method is needed for the
        // clickable span to respond to taps.
        onBoardingViewModel.signUpHyperLink.observe(viewLifecycleOwner) { spannableStringBuilder ->
            binding.dontHaveAccountTv.text = spannableStringBuilder
            binding.dontHaveAccountTv.movementMethod = LinkMovementMethod.getInstance()
        }

        // Null is handled like false, so the progress bar is hidden.
        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) {
            if (it == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }

        val initialPasswordHint = getString(R.string.password)
        // Each input is wired to its own label, error text and bottom border. The phone input also
        // passes the country-code border so both lines change together.
        binding.editTextPassword.setupFocusBehavior(
            binding.labelPassword,
            binding.textViewPasswordError,
            binding.bottomBorderPassword,
            hintText = initialPasswordHint,
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )

        val initialEmailHint = getString(R.string.email_address)
        binding.editTextEmail.setupFocusBehavior(
            binding.labelEmail,
            binding.textViewEmailError,
            binding.bottomBorderEmail,
            hintText = initialEmailHint,
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )

        val initialPhoneNumberHint = getString(R.string.phone_number)
        binding.editTextPhoneNumber.setupFocusBehavior(
            binding.labelPhoneNumber,
            binding.textViewPhoneNumberError,
            binding.bottomBorderPhoneNumber,
            hintText = initialPhoneNumberHint,
            additionalBottomBorder = binding.bottomBorderCountryCode,
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
    }

    /**
     * One event, two outcomes: the branch depends on errorCode left by singInStatusFails. After an
     * "ERR_003" failure it opens an email intent; after any other code, or before any failure
     * (errorCode is ""), it goes to sign-up.
     */
    private fun navigateToFragmentObserver() {
        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) { shouldNavigate ->
            if(shouldNavigate) {
                when(errorCode) {
                    "ERR_003" -> {
                        HelperFunctions.contactSubject = "Account Lockout After Max Login Attempts"
                        HelperFunctions.sendEmailIntent(requireActivity(), "contact@company.example", HelperFunctions.contactSubject)
                    }
                    else -> {
                        clearErrorMessage()
                        clearData()
                        onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                    }
                }
                onBoardingViewModel.onFragmentNavigated()
            }
        }
    }

    /**
     * In phone mode the underline runs under both the country picker and the number, so both
     * borders get the color.
     */
    private fun setBottomBorderColor(color: Int, isPhoneNumber : Boolean) {
        if (isPhoneNumber) {
            binding.bottomBorderPhoneNumber.setBackgroundColor(color)
            binding.bottomBorderCountryCode.setBackgroundColor(color)
        }
        else {
            binding.bottomBorderEmail.setBackgroundColor(color)
        }
    }

    /**
     * Marks the identity field with the message or span and also reddens the password border. It
     * passes isPassword = false, so in phone mode the country-code border turns red as well.
     */
    private fun handleError(
        errorView: TextView,
        bottomBorder: View,
        errorMessage: String? = null,
        spannableError: SpannableString? = null,
        redColor: Int,
    ) {
       setErrorMessage(errorView, bottomBorder, errorMessage, spannableError, false)
       binding.bottomBorderPassword.setBackgroundColor(redColor)
    }

    /**
     * Uses the "not found" span built in init for the current tab, so the user sees the matching
     * "Sign Up" link.
     */
    private fun userNotFoundErrorHandler(redColor: Int) {
        val errorView = if (isPhoneSelected) binding.textViewPhoneNumberError else binding.textViewEmailError
        val bottomBorder = if (isPhoneSelected) binding.bottomBorderPhoneNumber else binding.bottomBorderEmail
        handleError(errorView, bottomBorder, spannableError = if (isPhoneSelected) ssPhoneNumberError else ss, redColor = redColor)
    }

    /**
     * Maps the server error code to the right field. For example, "ERR_002" shows the server
     * message under the password only, while an unknown code shows it under the email or phone
     * field and reddens the password border.
     */
    private fun singInStatusFails(result: SignUpResponse?) {
        val redColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        errorCode = result?.errorCode.toString()
        // The first branch matches when errorCode is empty, "User not found" or "ERR_001".
        when(errorCode) {
            "", "User not found", "ERR_001" -> {
                userNotFoundErrorHandler(redColor)
            }
            "ERR_002" -> {
                setErrorMessage(
                    binding.textViewPasswordError, binding.bottomBorderPassword,
                    errorMessage = result?.message, isPassword = true
                )
            }
            "ERR_003" -> {
                // Reddens the identity border and the password border, and puts the message with a
                // "Contact Us" span under the password.
                setBottomBorderColor(redColor, isPhoneSelected)
               setErrorMessage(
                    binding.textViewPasswordError, binding.bottomBorderPassword,
                    spannableError = onBoardingViewModel.createSpannableString(result?.message.orEmpty(), "Contact Us", requireActivity()), isPassword = true
                )
            }
            else -> {
                val errorView = if (isPhoneSelected) binding.textViewPhoneNumberError else binding.textViewEmailError
                val bottomBorder = if (isPhoneSelected) binding.bottomBorderPhoneNumber else binding.bottomBorderEmail
                handleError(errorView, bottomBorder, errorMessage = result?.message, redColor = redColor)
            }
        }
    }

    /**
     * Saves the typed password and the response, and calls addDeviceInfoOnLogin, before any
     * navigation. These steps run even on the path that goes to verification.
     */
    private fun signInStatusSuccess(result: SignUpResponse) {
        sharedPreferencesManager.setPassword(binding.editTextPassword.text.toString())
        sharedPreferencesManager.setSignUpData(result)
        (activity as OnBoardingActivity).addDeviceInfoOnLogin()
        if (remoteConfig.getBoolean("skipOTPVerification")) {
            openMainActivity()
        } else {
            // The == true checks treat a missing data, user or flag as unverified.
            val emailVerified = result.data?.user?.isEmailVerified == true
            val phoneVerified = result.data?.user?.isPhoneNumberVerified == true

            // Both flags must be true. For example, email verified but phone null requests a code
            // for both stored contacts and shows the verification fragment.
            if (emailVerified && phoneVerified) {
                openMainActivity()
            } else {
                val phoneNumber = result.data?.user?.phoneNumber
                val email = result.data?.user?.email
                onBoardingViewModel.resendCode(
                    ResendCodeRequest(
                        phoneNumber = phoneNumber, email = email
                    )
                )
                onBoardingViewModel.setCurrentFragment(OnboardingVerificationFragment())
            }
        }
    }

    private fun signInLiveDataObserver() {
        // Null values, such as the one posted in onDestroyView, are skipped. Any response with
        // status false is treated as a failure.
        onBoardingViewModel.signInLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (!result.status) {
                    singInStatusFails(result)
                } else {
                    signInStatusSuccess(result)
                }
            }
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        // Finishing the activity leaves no onboarding screen behind MainActivity on the back
        // stack.
        requireActivity().finish()
    }

    private fun init() {
        appContext = requireContext()
        Log.i("skipVerification", remoteConfig.getBoolean("skipOTPVerification").toString())
        // Toggle mode is set before setEventHandler, so that its end-icon listener is not replaced.
        binding.textLayoutPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        setEventHandler()
        // Starts the country-code load whose result the allCountryCode observer below receives.
        onBoardingViewModel.getAllCountryCodes()
        val emailNotExistMessage = getString(R.string.dont_have_account)
        onBoardingViewModel.createSignUpSpannableString(emailNotExistMessage, requireContext())
        val emailCanNotFind = getString(R.string.email_can_not_find)
        ss = onBoardingViewModel.createSpannableString(emailCanNotFind, "Sign Up", requireActivity())
        val phoneNumberCanNotFind = getString(R.string.phone_number_can_not_find)
        ssPhoneNumberError = onBoardingViewModel.createSpannableString(phoneNumberCanNotFind, "Sign Up", requireActivity())

        // Without a link movement method, the "Sign Up" and "Contact Us" spans shown in these
        // error views would not respond to taps.
        binding.textViewEmailError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPhoneNumberError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPasswordError.movementMethod = LinkMovementMethod.getInstance()

        val customTransformationMethod = CustomPasswordTransformationMethod()
        // Replaces the default masking of the password field with the custom transformation.
        binding.editTextPassword.transformationMethod = customTransformationMethod

        // Get All Countries codes and update UI accordingly.
        onBoardingViewModel.allCountryCode.observe(viewLifecycleOwner) { response ->

            val countryList = response?.data?.mapNotNull { it?.data } ?: emptyList()

            // Find the country with code "US" or default to the first available country.
            defaultCountry = countryList.find { it.code == "US" }
            // For example, a list of [CA, US] selects US, while [CA, MX] selects CA and leaves
            // defaultCountry null. An empty list leaves both null and the flag text empty.
            selectedCountryCode = defaultCountry ?: countryList.firstOrNull()

            // Update the UI with the selected country flag.
            binding.textViewFlag.text = selectedCountryCode?.flag

            // Open country code picker on click.
            binding.countryCode.setOnClickListener { view ->
                val bottomSheet = CountryCodeBottomSheet(countryList) { selectedCountry ->

                    // Remove compound drawables when a country is selected.
                    binding.textViewFlag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    // Update UI with selected country flag.
                    binding.textViewFlag.text = selectedCountry.flag
                    // This selection lasts until clearData sets it back to defaultCountry.
                    selectedCountryCode = selectedCountry
                }
                bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
    }

    private fun setEventHandler() {
        // Like the sign-in-code button, this clears errors and fields before moving to another
        // fragment, so nothing typed is carried over.
        binding.forgotPasswordTv.setOnClickListener {
            clearErrorMessage()
            clearData()
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),"Forget Password", "Sign In Screen")
            onBoardingViewModel.setCurrentFragment(OnboardingForgotPasswordFragment())
        }

        binding.signInCodeBtn.setOnClickListener {
            clearErrorMessage()
            clearData()
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),"Sign In Code", "Sign In Screen")
            onBoardingViewModel.setCurrentFragment(OnboardingSignInWithCodeFragment())
        }

        binding.signInBtn.setOnClickListener {
            val bundle = Bundle()
            // Analytics are sent before validation, so a tap is logged even when the fields are
            // empty.
            bundle.putString("logged_in", "logged_in")
            // The !! throws if the application instance is not set.
            RevoltApplication.revoltApp!!.setAnalyticsEvents("logged_in", bundle)
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),"Sign In", "Sign In Screen")
            clearErrorMessage()

            // For phone sign-in, the dial code and digits are joined with no separator. For
            // example, a dialCode of "+1" and digits "5550100" give "+15550100"; with no country
            // selected, only the digits are sent.
            val signInRequest =  if (isPhoneSelected) SignInRequest(
                selectedCountryCode?.dialCode.orEmpty() + binding.editTextPhoneNumber.text,
                binding.editTextPassword.text.toString(),
                false,
                isPhone = true
            ) else SignInRequest(
                binding.editTextEmail.text.toString(),
                binding.editTextPassword.text.toString(),
                false,
                isPhone = isPhoneSelected
            )
            // The request is always built, but it is sent only when both fields pass the local
            // emptiness checks.
            if (signInErrorHandleEvent()) {
                onBoardingViewModel.doSignIn(signInRequest)
            }
        }

        binding.pageHeading.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(requireContext(),"Back Chevron", "Sign In Screen")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Replaces the end icon's click listener with a call to togglePasswordVisibility, passing
        // the show and hide icons and the screen name.
        binding.textLayoutPassword.setEndIconOnClickListener { 
            binding.editTextPassword.togglePasswordVisibility(
                R.drawable.icon_show_password, R.drawable.icon_hide_password, "Sign In Screen"
            )
        }
    }

    /**
     * Checks emptiness only, not format. An empty password always gets its own message. An empty
     * identifier gets "Please enter…" when the password is also empty, or "Please provide…" when
     * it isn't. isEmailValid is also used for the phone number.
     */
    private fun signInErrorHandleEvent(): Boolean {
        var isEmailValid = true
        var isPasswordValid = true

        val email = binding.editTextEmail.text.toString()
        val phoneNumber = binding.editTextPhoneNumber.text.toString()
        val password = binding.editTextPassword.text.toString()

        if (password.isEmpty()) {
            setErrorMessage(binding.textViewPasswordError, binding.bottomBorderPassword,
                "Please enter your password.", isPassword = true)
            isPasswordValid = false
        }

        if (isPhoneSelected) {
            when {
                phoneNumber.isEmpty() && password.isEmpty() -> {
                    setErrorMessage(binding.textViewPhoneNumberError, binding.bottomBorderPhoneNumber,
                        "Please enter your phone number.", isPassword = false)
                    isEmailValid = false
                }
                phoneNumber.isEmpty() && password.isNotEmpty() -> {
                    setErrorMessage(binding.textViewPhoneNumberError, binding.bottomBorderPhoneNumber,
                        "Please provide phone number to continue.", isPassword = false)
                    isEmailValid = false
                }
            }
        } else {
            when {
                email.isEmpty() && password.isEmpty() -> {
                    setErrorMessage(binding.textViewEmailError, binding.bottomBorderEmail,
                        "Please enter your email address.", isPassword = false)
                    isEmailValid = false
                }
                email.isEmpty() && password.isNotEmpty() -> {
                    setErrorMessage(binding.textViewEmailError, binding.bottomBorderEmail,
                        "Please provide email address to continue.", isPassword = false)
                    isEmailValid = false
                }
            }
        }
        // Both errors can show at once. For example, with both fields empty this returns false
        // with two messages.
        return isEmailValid && isPasswordValid
    }


    /**
     * When both errorMessage and spannableError are given, errorMessage wins; when both are null,
     * the view shows no text. In phone mode a non-password error also reddens the country-code
     * border.
     */
    private fun setErrorMessage(errorView: TextView, linkBorder: View,
                                errorMessage: String? = null, spannableError: SpannableString? = null,
                                isPassword: Boolean) {
        val redColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        errorView.visibility = View.VISIBLE
        errorView.text = errorMessage ?: spannableError
        linkBorder.setBackgroundColor(redColor)
        if (isPhoneSelected && !isPassword) {
            binding.bottomBorderCountryCode.setBackgroundColor(redColor)
        }
    }


    private fun clearData() {
        // Each field is focused, cleared and then unfocused, so any focus-change listener sees the
        // empty text and no input keeps focus.
        binding.editTextPhoneNumber.requestFocus()
        binding.editTextPhoneNumber.text?.clear()
        binding.editTextPhoneNumber.clearFocus()
        binding.editTextEmail.requestFocus()
        binding.editTextEmail.text?.clear()
        binding.editTextEmail.clearFocus()
        binding.editTextPassword.requestFocus()
        binding.editTextPassword.text?.clear()
        binding.editTextPassword.clearFocus()

        // Resets the selected country to the "US" entry. When the list had no "US" entry, this
        // sets the selection to null.
        selectedCountryCode = defaultCountry
        binding.textViewFlag.text = defaultCountry?.flag
    }

    /**
     * Hides all three error views and resets all four borders to grey, whatever the current tab.
     */
    private fun clearErrorMessage() {
        binding.textViewEmailError.visibility = View.GONE
        binding.textViewPasswordError.visibility = View.GONE
        binding.textViewPhoneNumberError.visibility = View.GONE

        val greyColor = ContextCompat.getColor(requireActivity(), R.color.grey_400)
        binding.bottomBorderEmail.setBackgroundColor(greyColor)
        binding.bottomBorderPassword.setBackgroundColor(greyColor)
        binding.bottomBorderPhoneNumber.setBackgroundColor(greyColor)
        binding.bottomBorderCountryCode.setBackgroundColor(greyColor)
    }

    override fun onClick(v: View?) {

        if (v == binding.emailAddressBtn) {
            // The flag is set before switchTab, which reads it. Errors are cleared first because
            // switchTab clears only the fields.
            isPhoneSelected = false
            clearErrorMessage()
            switchTab()
            RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(requireContext(), "Sign In Tabs",
                requireActivity().getString(R.string.email_address), "Sign In Screen")
        }
        else if(v == binding.phoneNumberBtn) {
            isPhoneSelected = true
            clearErrorMessage()
            switchTab()
            RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(requireContext(), "Sign In Tabs",
                requireActivity().getString(R.string.phone_number), "Sign In Screen")
        }
    }
}
