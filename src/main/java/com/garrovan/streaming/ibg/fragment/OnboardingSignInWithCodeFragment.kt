/*
 * Implements a sign-in screen where the user asks for a one-time access code by email or by phone
 * number, picking the mode with two tab buttons. onViewCreated runs init (click handlers,
 * country-code loading, linked error texts), then initObserver (observers on the activity-scoped
 * view model), then switchTab, which draws the email tab by default. Send Code builds a
 * SignInRequest with method "access_code", stores it in the view model and calls doSignIn. The
 * result comes back through signInCodeLiveData: a failure puts error text under the active field,
 * and any other result moves to the enter-code screen once flag is set. Screen changes go through
 * setCurrentFragment with a new fragment instance, and the view model's navigation triggers are
 * acknowledged after each switch.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.Data
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSignInWithCodeBinding

/**
 * Both tab buttons use this fragment as their click listener, and onClick tells them apart by
 * comparing the clicked view.
 */
class OnboardingSignInWithCodeFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView and replaced each time the view is recreated, so it must not be
     * read before the view exists.
     */
    lateinit var binding: FragmentSignInWithCodeBinding
    /**
     * Scoped to the host activity, so its state is shared with the other onboarding fragments and
     * outlives this fragment's view.
     */
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Set only when the host implements ProgressCallback; while it is null, the progress bar calls
     * are skipped.
     */
    private var progressCallback: ProgressCallback? = null
    /**
     * Holds the email "not found" error with a "Sign Up" link, built in init and shown when
     * sign-in fails with a not-found message.
     */
    private var ss: SpannableString? = null
    private var ssPhoneNumberError: SpannableString? = null
    /**
     * False means the email tab is active. It decides which field gets errors, which request Send
     * Code builds, and whether setErrorMessage also colours the country-code border.
     */
    private var isPhoneSelected = false
    /**
     * Holds the "US" entry from the country list, or the first entry if "US" is missing; clearData
     * restores it.
     */
    private var defaultCountry: Data? = null
    var selectedCountryCode: Data? = null
    /**
     * Set by Send Code and reset in onDestroyView. Only while it is true does a non-failure
     * sign-in result navigate, so a stored or cleared value does not move the user on its own.
     */
    private var flag = false
    /**
     * Holds the message of the last failed sign-in. The navigateToFragment observer reads it to
     * choose a destination; while it is empty, that observer falls to the sign-up branch.
     */
    private var errorCode = ""
    /**
     * Lazy because requireContext is only valid once the fragment is attached; the value is
     * computed once per fragment instance.
     */
    private val unselectedTab by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.transparent
            )
        )
    }
    private val selectedTab by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
    }

    /**
     * One drawable instance is moved between the two tab buttons; the unselected button gets a
     * null background.
     */
    private val selectedBorder by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.shape_general_button_border_white)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentSignInWithCodeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before initObserver, so the click handlers and country-code observer exist first;
        // switchTab comes last and also clears both fields.
        init()
        initObserver()
        switchTab()
        (activity as OnBoardingActivity).setupUI(binding.root)
        binding.run {
            emailAddressBtn.setOnClickListener(this@OnboardingSignInWithCodeFragment)
            phoneNumberBtn.setOnClickListener(this@OnboardingSignInWithCodeFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the last sign-in result. A recreated view then sees null, and with flag reset to
        // false it neither shows a stale error nor navigates.
        onBoardingViewModel.signInCodeLiveData.postValue(null)
        flag = false
    }

    private fun initObserver() {
        // Acts only on true. It logs the tap, clears the inputs and switches to sign-up, then
        // acknowledges through onSignUpFragmentNavigated.
        onBoardingViewModel.navigateToSignUpFragment.observe(viewLifecycleOwner) {
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Sign Up Instead",
                    "Get Code Screen"
                )
                clearData()
                onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                onBoardingViewModel.onSignUpFragmentNavigated()
            }
        }

        onBoardingViewModel.signUpHyperLink.observe(viewLifecycleOwner) {
            binding.dontHaveAccountTv.text = it
            // LinkMovementMethod is needed for the ClickableSpans in the text to receive taps.
            binding.dontHaveAccountTv.movementMethod = LinkMovementMethod.getInstance()
        }


        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) {
            // Both null and false hide the bar.
            if (it == true)
                progressCallback?.showProgressBar()
            else
                progressCallback?.hideProgressBar()
        }



        // The email field has no country-code border, so that slot is null; the phone field below
        // passes bottomBorderCountryCode there.
        binding.editTextEmail.setupFocusBehavior(
            binding.labelEmail,                  // Animated label
            binding.textViewEmailError,
            binding.bottomBorderEmail,            // Bottom border view
            null,
            null,
            getString(R.string.email_address),
            ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )
        binding.editTextPhoneNumber.setupFocusBehavior(
            binding.labelPhoneNumber,                  // Animated label
            binding.textViewPhoneNumberError,
            binding.bottomBorderPhoneNumber,
            binding.bottomBorderCountryCode,
            null,
            getString(R.string.phone_number),
            ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )



        // Handles only failed results (status false) here. For example, message "ERR_001" while
        // the phone tab is active shows ssPhoneNumberError under the phone field and turns its
        // borders to the error colour.
        onBoardingViewModel.signInCodeLiveData.observe(viewLifecycleOwner) {
            if (it != null && !it.status) {
                errorCode = it.message

                // Matching is on the exact message text. Any message not listed reaches else and
                // is shown verbatim without a link.
                when (it.message) {
                    "ERR_001", "User not found" -> {
                        // Passing an empty message makes setErrorMessage display the spannable
                        // instead.
                        if (isPhoneSelected)
                            setErrorMessage(
                                binding.textViewPhoneNumberError,
                                binding.bottomBorderPhoneNumber, "", ssPhoneNumberError
                            )
                        else
                            setErrorMessage(
                                binding.textViewEmailError,
                                binding.bottomBorderEmail,
                                "",
                                ss
                            )

                    }

                    "Your account is not verified. Please Sign In using your email and password to complete the verification process." -> {

                        if (isPhoneSelected)
                            // Builds the error fresh from the server text, with "Sign In" as the
                            // linked phrase.
                            setErrorMessage(
                                binding.textViewPhoneNumberError,
                                binding.bottomBorderPhoneNumber,
                                "",
                                onBoardingViewModel.createSpannableString(
                                    it.message, "Sign In", requireActivity()
                                )
                            )
                        else
                            setErrorMessage(
                                binding.textViewEmailError,
                                binding.bottomBorderEmail,
                                "",
                                onBoardingViewModel.createSpannableString(
                                    it.message, "Sign In", requireActivity()
                                )
                            )
                    }

                    "You have reached the maximum number of login attempts. Please Contact Us." -> {
                        if (isPhoneSelected)
                            // Same pattern as the branch above, with "Contact Us" as the linked
                            // phrase.
                            setErrorMessage(
                                binding.textViewPhoneNumberError,
                                binding.bottomBorderPhoneNumber,
                                "",
                                onBoardingViewModel.createSpannableString(
                                    it.message, "Contact Us", requireActivity()
                                )
                            )
                        else setErrorMessage(
                            binding.textViewEmailError,
                            binding.bottomBorderEmail, "", onBoardingViewModel.createSpannableString(
                                it.message, "Contact Us", requireActivity()
                            )
                        )
                    }

                    else -> {
                        if (isPhoneSelected)
                            setErrorMessage(
                                binding.textViewPhoneNumberError,
                                binding.bottomBorderPhoneNumber, it.message, null
                            )
                        else setErrorMessage(
                            binding.textViewEmailError, binding.bottomBorderEmail, it.message, null
                        )

                    }
                }
            } else if (flag)
                // Reached when the result is null or status is true. Navigation happens only after
                // Send Code has set flag.
                onBoardingViewModel.setCurrentFragment(OnboardingSignInEnterCodeFragment())
        }

        // On true, uses the errorCode from the last failure to choose a destination. The
        // unverified message leads to password sign-in, the max-attempts message opens an email
        // intent, and anything else, including an empty code, leads to sign-up.
        onBoardingViewModel.navigateToFragment.observe(viewLifecycleOwner) {
            if (it) {
                if (errorCode == "Your account is not verified. Please Sign In using your email and password to complete the verification process.") {
                    clearData()
                    onBoardingViewModel.setCurrentFragment(OnboardingSignInFragment())
                } else if (errorCode == "You have reached the maximum number of login attempts. Please Contact Us.") {
                    // Stores the subject in the shared static field first, then passes that same
                    // field to the intent.
                    HelperFunctions.contactSubject = "Account Lockout After Max Login Attempts"
                    HelperFunctions.sendEmailIntent(
                        requireActivity(),
                        "contact@streaming.example",
                        HelperFunctions.contactSubject
                    )
                } else {
                    clearData()
                    onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
                }
                // Acknowledged after every branch, including the email intent, where this screen
                // stays in place.
                onBoardingViewModel.onFragmentNavigated()
            }
        }
    }

    private fun init() {
        setEventHandler()
        // The result arrives asynchronously through allCountryCode, which is observed below.
        onBoardingViewModel.getAllCountryCodes()
        ss = onBoardingViewModel.createSpannableString(
            getString(R.string.email_can_not_find), "Sign Up", requireActivity()
        )
        ssPhoneNumberError = onBoardingViewModel.createSpannableString(
            getString(R.string.phone_number_can_not_find), "Sign Up", requireActivity()
        )
        onBoardingViewModel.createSignUpSpannableString(
            getString(R.string.dont_have_account), requireContext()
        )

        // Needed so the "Sign Up", "Sign In" and "Contact Us" links in error texts can be tapped.
        binding.textViewEmailError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewPhoneNumberError.movementMethod = LinkMovementMethod.getInstance()


        // Each emission rebuilds the list and replaces the country-code click listener, so the
        // sheet always shows the latest list. mapNotNull drops null wrappers and null data. If the
        // list is empty, both country fields become null and the flag text is cleared.
        onBoardingViewModel.allCountryCode.observe(viewLifecycleOwner) { response ->
            val countryCodes = response?.data?.mapNotNull { it?.data } ?: emptyList()
            defaultCountry = countryCodes.firstOrNull { it.code == "US" } ?: countryCodes.firstOrNull()
            selectedCountryCode = defaultCountry ?: countryCodes.firstOrNull()
            binding.textViewFlag.text = selectedCountryCode?.flag
            // The picker listener is installed only after country codes have arrived.
            binding.countryCode.setOnClickListener {
                val bottomSheet = CountryCodeBottomSheet(countryCodes, { selectedCode ->
                    binding.textViewFlag.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                    binding.textViewFlag.text = selectedCode.flag
                    selectedCountryCode = selectedCode
                })
                bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
    }

    private fun setEventHandler() {
        binding.run {
            forgotPasswordTv.setOnClickListener {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Forget Password",
                    "Get Code Screen"
                )
                onBoardingViewModel.setCurrentFragment(
                    OnboardingForgotPasswordFragment()
                )
            }

            sendCodeBtn.setOnClickListener {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Send Code",
                    "Get Code Screen"
                )
                val phoneNumber = editTextPhoneNumber.text.toString()
                val email = editTextEmail.text.toString()
                // Set before validation, so it stays true even when the input is rejected.
                flag = true
                clearErrorMessage()

                if (isPhoneSelected) {
                    // With no country loaded, returns after errors were cleared, sending nothing
                    // and showing no message.
                    val countryCode = selectedCountryCode?.dialCode ?: return@setOnClickListener
                    // The identifier is the dial code joined directly to the typed digits. For
                    // example, "+1" and "5551234567" give "+15551234567".
                    val signInRequest = SignInRequest(
                        countryCode + phoneNumber,
                        enableVerification = false,
                        method = "access_code",
                        isPhone = true
                    )
                    // Only emptiness is checked here; any other input is sent as typed.
                    if (phoneNumber.isEmpty()) {
                        setErrorMessage(
                            textViewPhoneNumberError,
                            bottomBorderPhoneNumber,
                            "Please enter your phone number. ",
                            null
                        )

                    } else {
                        // Stores the request in the shared view model before starting the call.
                        // The result returns through signInCodeLiveData.
                        onBoardingViewModel.updateSignInData(signInRequest)
                        onBoardingViewModel.doSignIn(signInRequest)
                    }
                } else {
                    val signInRequest = SignInRequest(
                        email,
                        enableVerification = false,
                        method = "access_code",
                        isPhone = false
                    )
                    if (email.isEmpty()) {
                        setErrorMessage(
                            textViewEmailError,
                            bottomBorderEmail,
                            "Please enter your email address.",
                            null
                        )
                    } else {
                        onBoardingViewModel.updateSignInData(signInRequest)
                        onBoardingViewModel.doSignIn(signInRequest)
                    }

                }
            }

            pageHeading.setOnClickListener {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(),
                    "Back Chevron",
                    "Get Code Screen"
                )
                // Goes through the dispatcher so registered back callbacks run, as with a system
                // back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }


    /**
     * A non-empty errorMessage wins over spannableError; when it is empty, the spannable is shown,
     * and a null spannable leaves the text blank. The country-code border also turns red only on
     * the phone tab.
     */
    private fun setErrorMessage(
        errorView: TextView, bottomBorder: View, errorMessage: String, spannableError: SpannableString?
    ) {
        val errorColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        errorView.visibility = View.VISIBLE
        if (errorMessage.isEmpty()) {
            errorView.text = spannableError
        } else {
            errorView.text = errorMessage
        }
        bottomBorder.setBackgroundColor(errorColor)
        if (isPhoneSelected) {
            binding.bottomBorderCountryCode.setBackgroundColor(errorColor)
        }
    }

    private fun switchTab() {
        // The params object is changed and then assigned back so the new constraint takes effect.
        val lp = binding.sendCodeBtn.layoutParams as ConstraintLayout.LayoutParams
        if (isPhoneSelected) {
            binding.apply {
                emailAddressBtn.background = null
                emailAddressBtn.backgroundTintList = unselectedTab
                phoneNumberBtn.backgroundTintList = selectedTab
                phoneNumberBtn.background = selectedBorder
                emailLayout.visibility = View.GONE
                phoneNumberLayout.visibility = View.VISIBLE
                // Anchors Send Code below the visible layout, since the hidden one is GONE and
                // takes no space.
                lp.topToBottom = R.id.phoneNumberLayout
                binding.sendCodeBtn.layoutParams = lp
            }
        } else {
            binding.apply {
                phoneNumberBtn.background = null
                phoneNumberBtn.backgroundTintList = unselectedTab
                emailAddressBtn.backgroundTintList = selectedTab
                emailAddressBtn.background = selectedBorder
                emailLayout.visibility = View.VISIBLE
                phoneNumberLayout.visibility = View.GONE
                lp.topToBottom = R.id.emailLayout
                binding.sendCodeBtn.layoutParams = lp
            }
        }
        // Every tab switch also empties both fields and restores the default country.
        clearData()
    }

    /**
     * Each field is focused, emptied and unfocused in turn, so focus listeners such as those from
     * setupFocusBehavior see the change around the clear.
     */
    private fun clearData() {
        binding.editTextPhoneNumber.requestFocus()
        binding.editTextPhoneNumber.text?.clear()
        binding.editTextPhoneNumber.clearFocus()
        binding.editTextEmail.requestFocus()
        binding.editTextEmail.text?.clear()
        binding.editTextEmail.clearFocus()
        // Discards any country picked in the bottom sheet.
        selectedCountryCode = defaultCountry
        binding.textViewFlag.text = defaultCountry?.flag
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement ProgressCallback leave progressCallback null.
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference once the fragment leaves the activity.
        progressCallback = null
    }

    private fun clearErrorMessage() {
        binding.textViewEmailError.visibility = View.GONE
        binding.textViewPhoneNumberError.visibility = View.GONE
        // Despite the name, this is the neutral border colour that undoes setErrorMessage's red.
        val errorColor = ContextCompat.getColor(requireActivity(), R.color.grey_400)
        binding.bottomBorderEmail.setBackgroundColor(errorColor)
        binding.bottomBorderCountryCode.setBackgroundColor(errorColor)
        binding.bottomBorderPhoneNumber.setBackgroundColor(errorColor)
    }

    override fun onClick(v: View?) {
        // Views other than the two tab buttons match no branch and are ignored.
        when (v) {
            binding.emailAddressBtn -> {
                // Set before switchTab, which reads it to decide which layout to show.
                isPhoneSelected = false
                clearErrorMessage()
                switchTab()
                // The tab's visible label is sent as the analytics value.
                val listener = requireActivity().getString(R.string.email_address)
                RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(
                    requireContext(),
                    "Get Code Tabs",
                    listener,
                    "Get Code Screen"
                )
            }

            binding.phoneNumberBtn -> {
                isPhoneSelected = true
                clearErrorMessage()
                switchTab()
                val listener = requireActivity().getString(R.string.phone_number)
                RevoltAnalyticsManager.sendMarketingScreenTabTapAnalyticsEvent(
                    requireContext(),
                    "Get Code Tabs",
                    listener,
                    "Get Code Screen"
                )
            }
        }
    }
}
