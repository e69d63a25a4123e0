/*
 * Lets a user choose a new password at the end of a forgot-password flow, then signs them in with
 * it. Submitting checks the two fields locally, then asks the activity-scoped view model to reset
 * the password using the email or phone and token held in its forgetPasswordData. The
 * resetPasswordLiveData observer starts a sign-in with the same identifier and the new password
 * when the reset succeeds. A non-null signInLiveData value stores credentials and moves on to
 * MainActivity. Text watchers and focus helpers restore the normal field styling as the user
 * edits.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.extension.togglePasswordVisibility
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ResetPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.utils.FieldValidator
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentForgetPasswordResetBinding
import javax.inject.Inject

/**
 * Must be hosted by OnBoardingActivity, because onViewCreated and the sign-in observer cast the
 * activity to it unchecked.
 */
class ForgetPasswordResetFragment : Fragment() {
    private lateinit var binding: FragmentForgetPasswordResetBinding
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Set only when the host implements ProgressCallback; while null, the progress observer's
     * calls are skipped.
     */
    private var progressCallback: ProgressCallback? = null
    private val fieldValidator = FieldValidator()
    /**
     * Copied once in init from the view model; if it is null, every identifier and token in the
     * outgoing requests is null.
     */
    private var forgetPasswordData: ForgotPasswordRequest? = null

    /**
     * Filled by the manual inject call in onCreateView, so it must not be touched before that
     * runs.
     */
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /*
    * To disable back press in Fragment
    * */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // The callback is registered against viewLifecycleOwner, so the swallowing stops once this
        // view is destroyed.
        override fun handleOnBackPressed() {

        }
    }

    /**
     * Injection happens here, before onViewCreated wires the observers that use
     * sharedPreferencesManager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentForgetPasswordResetBinding.inflate(inflater, container, false)
        // Inject the dependency
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init registers observers on viewLifecycleOwner, which only exists once the view has been
        // created.
        init()

        (activity as OnBoardingActivity).setupUI(binding.root)

        // Add the callback to the lifecycle
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves progressCallback null instead of failing.
        if (context is ProgressCallback) {
            progressCallback = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The LiveData is shared at activity scope and re-delivers its last value to new
        // observers, so clearing it stops a later instance of this screen from replaying an old
        // reset result and signing in again.
        onBoardingViewModel.resetPasswordLiveData.postValue(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so nothing calls into a detached activity.
        progressCallback = null
    }

    private fun init() {
        initObserver()
        // Toggle mode is set before setEventListener, so that its end-icon listeners are not replaced.
        binding.textLayoutNewPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        binding.textLayoutConfirmPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        setEventListener()
        // A change to the view model's value after this point is not seen by this screen.
        forgetPasswordData = onBoardingViewModel.forgetPasswordData.value

        // Lets clickable spans inside the error texts respond to taps.
        binding.textViewNewPasswordError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewConfirmPasswordError.movementMethod = LinkMovementMethod.getInstance()

        binding.editTextNewPassword.transformationMethod = CustomPasswordTransformationMethod()
        binding.editTextConfrimPassword.transformationMethod = CustomPasswordTransformationMethod()
    }

    private fun initObserver() {
        // Any value other than true, including null, hides the progress bar.
        onBoardingViewModel.showProgressBar.observe(viewLifecycleOwner) {
            if (it == true) progressCallback?.showProgressBar() else progressCallback?.hideProgressBar()
        }

        // Add a text change listener to the EditText for the new password
        binding.editTextNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears the new-password error and the rule summary and returns its border
            // to grey, so stale errors vanish as soon as typing resumes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val borderBottomResId: Int = R.color.grey_300
                val borderBottomColor = ContextCompat.getColor(requireActivity(), borderBottomResId)
                binding.textViewNewPasswordError.visibility = View.GONE
                binding.passwordValidationView.visibility = View.GONE
                binding.bottomBorderNewPassword.setBackgroundColor(borderBottomColor)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Add a text change listener to the EditText for the confirm password
        binding.editTextConfrimPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Unlike the new-password watcher, this leaves passwordValidationView alone, because
            // that view belongs to the new-password field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val borderBottomResId: Int = R.color.grey_300
                val borderBottomColor = ContextCompat.getColor(requireActivity(), borderBottomResId)
                binding.textViewConfirmPasswordError.visibility = View.GONE
                binding.bottomBorderConfirmPassword.setBackgroundColor(borderBottomColor)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Set up focus handling for the password fields
        binding.editTextConfrimPassword.setupFocusBehavior(
            binding.labelConfirmPassword,
            binding.textViewConfirmPasswordError,
            binding.bottomBorderConfirmPassword,
            hintText = getString(R.string.confirm_new_password),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )

        // Only the new-password field is handed passwordValidationView, matching where submit
        // shows it.
        binding.editTextNewPassword.setupFocusBehavior(
            binding.labelNewPassword,
            binding.textViewNewPasswordError,
            binding.bottomBorderNewPassword,
            passwordValidationView = binding.passwordValidationView,
            hintText = getString(R.string.new_password),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
        )

        // The password is read from the field at response time, so it is the value that was
        // submitted unless the user edited it meanwhile.
        onBoardingViewModel.signInLiveData.observe(viewLifecycleOwner) {
            if (it !=  null) {
                sharedPreferencesManager.setPassword(binding.editTextNewPassword.text.toString())
                sharedPreferencesManager.setSignUpData(it)
                (activity as OnBoardingActivity).addDeviceInfoOnLogin()
                openMainActivity()
            }
        }

        onBoardingViewModel.resetPasswordLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status) {
                    val signInRequest: SignInRequest
                    // A null or empty email selects the phone path. For example, email "" with a
                    // phone number set gives username = phone and isPhone = true.
                    if (forgetPasswordData?.email.isNullOrEmpty()) {
                        signInRequest = SignInRequest(
                            username = forgetPasswordData?.phoneNumber,
                            password = binding.editTextNewPassword.text.toString(),
                            isPhone = true,
                        )
                    } else {
                        signInRequest = SignInRequest(
                            username = forgetPasswordData?.email,
                            password = binding.editTextNewPassword.text.toString(),
                            isPhone = false,
                        )
                    }
                    onBoardingViewModel.doSignIn(signInRequest)
                } else {
                    // A failed reset puts the server message under the confirm field but marks
                    // both borders, since the error is not tied to either field.
                    setErrorMessage(
                        binding.textViewConfirmPasswordError,
                        binding.bottomBorderNewPassword,
                        binding.bottomBorderConfirmPassword,
                        it.message
                    )
                }
            }
        }
    }

    /*
    * This will Open MainActivity
    * */
    private fun openMainActivity() {
        // The flag is stored before leaving, and finishing the host removes the onboarding
        // activity from the back stack.
        sharedPreferencesManager.setResetPassword(true)
        val intent = Intent(requireActivity(), MainActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun setEventListener() {
        // This replaces the default toggle behaviour with the helper that swaps between the show
        // and hide icons.
        binding.textLayoutNewPassword.setEndIconOnClickListener {
            binding.editTextNewPassword.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Reset Password Screen"
            )
        }

        binding.textLayoutConfirmPassword.setEndIconOnClickListener {
            binding.editTextConfrimPassword.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Reset Password Screen"
            )
        }

        // Checks run in order: empty, password rules, mismatch. Only the first failure is shown.
        // For example, a valid new password with a different confirmation shows the mismatch text
        // under the confirm field and marks both borders.
        binding.submitBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Submit",
                "Reset Password Screen"
            )

            // Clearing first keeps errors from an earlier tap from remaining next to a new one.
            clearError()
            val newPassword = binding.editTextNewPassword.text.toString()
            val confirmPassword = binding.editTextConfrimPassword.text.toString()

            if (newPassword.isEmpty()) {
                setErrorMessage(
                    binding.textViewNewPasswordError,
                    binding.bottomBorderNewPassword,
                    null,
                    "Please enter your Password."
                )
            } else if (fieldValidator.validatePassword(newPassword) is ValidationResult.Invalid) {
                // Show an error message to the user
                binding.passwordValidationView.visibility = View.VISIBLE
                val borderBottomColor =
                    ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
                binding.bottomBorderNewPassword.setBackgroundColor(borderBottomColor)
            } else if (newPassword != confirmPassword) {
                setErrorMessage(
                    binding.textViewConfirmPasswordError,
                    binding.bottomBorderConfirmPassword,
                    binding.bottomBorderNewPassword,
                    "Those passwords don\u2019t match. Please try again."
                )
            } else {
                // Email and phone are mutually exclusive, using the same empty-email test as the
                // sign-in observer, so reset and sign-in target the same account. The token is
                // passed through unchanged.
                onBoardingViewModel.resetPassword(
                    ResetPasswordRequest(
                        phoneNumber = if (forgetPasswordData?.email.isNullOrEmpty()) forgetPasswordData?.phoneNumber else null,
                        newPassword = newPassword,
                        email = if (forgetPasswordData?.email.isNullOrEmpty()) null else forgetPasswordData?.email,
                        token = forgetPasswordData?.token
                    )
                )
            }
        }
    }

    /**
     * Shows errorView with the message and applies the error colour to bottomBorder and, when
     * given, otherBorder. A null message leaves the visible error text empty.
     */
    private fun setErrorMessage(
        errorView: TextView,
        bottomBorder: View,
        otherBorder: View?,
        errorMessage: String?
    ) {
        val borderBottomColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)
        errorView.visibility = View.VISIBLE
        errorView.text = errorMessage
        otherBorder?.setBackgroundColor(borderBottomColor)
        bottomBorder.setBackgroundColor(borderBottomColor)
    }

    /**
     * Resets all three error indicators and both borders to grey. Submit calls it before
     * validating so each attempt starts from a clean state.
     */
    private fun clearError() {
        binding.textViewNewPasswordError.visibility = View.GONE
        binding.textViewConfirmPasswordError.visibility = View.GONE
        binding.passwordValidationView.visibility = View.GONE

        val borderBottomResId = R.color.grey_300
        val borderBottomColor = ContextCompat.getColor(requireActivity(), borderBottomResId)
        binding.bottomBorderConfirmPassword.setBackgroundColor(borderBottomColor)
        binding.bottomBorderNewPassword.setBackgroundColor(borderBottomColor)
    }
}
