/*
 * Runs a change-password screen with three password fields, each with its own error text and
 * underline view, and checks the input on the client before the request reaches the shared
 * MainViewModel. onViewCreated sets the end-icon modes, calls init() to wire the click listeners
 * and request the contact-us link, then calls initObserver() to add text watchers, focus behaviour
 * and LiveData observers. On submit, the fields are read into a ChangePasswordRequest and
 * setPasswordError runs three validators that share the isValid flag. Only when that flag stays
 * true are the progress bar and changePassword called. Typing in a field hides its error and turns
 * its underline grey 300 again.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.extension.togglePasswordVisibility
import com.garrovan.streaming.ibg.extension.visible
import com.garrovan.streaming.ibg.extension.visibleIf
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordRequest
import com.garrovan.streaming.ibg.utils.FieldValidator
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentChangePasswordBinding

/**
 * Must be hosted by MainActivity, because onViewCreated casts the activity to it without a check
 * and would throw ClassCastException under any other host.
 */
class ChangePasswordFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, so every helper here assumes the view exists.
     */
    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Scoped to the activity, so this instance is shared with the host and its other fragments and
     * outlives this fragment's view.
     */
    private val viewmodel: MainViewModel by activityViewModels()
    private val fieldValidator = FieldValidator()
    /**
     * Shared result of one validation pass: setPasswordError resets it to true and each validator
     * can only set it to false, so the result is the AND of all three checks.
     */
    private var isValid = true
    /**
     * Also activity-scoped; supplies the contact-us link text and the event that opens the email
     * intent.
     */
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toggle mode supplies the end icon. It is set before init() so that setEventListener's
        // click listener, which calls togglePasswordVisibility, is not replaced.
        binding.oldPasswordLL.setEndIconMode(
            TextInputLayout.END_ICON_PASSWORD_TOGGLE
        )
        binding.newPasswordLL.setEndIconMode(
            TextInputLayout.END_ICON_PASSWORD_TOGGLE
        )
        binding.confirmPasswordLL.setEndIconMode(
            TextInputLayout.END_ICON_PASSWORD_TOGGLE
        )

        // LiveData hands a newly attached observer its latest value, so a link produced by init()
        // still reaches contactUsTv even though initObserver attaches the observer afterwards.
        init()
        initObserver()
        (activity as MainActivity).setupUI(binding.root)

        // LinkMovementMethod makes clickable spans in these error texts respond to taps; without
        // it, links would render but do nothing.
        binding.textViewCurrentPasswordError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewNewPasswordError.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewConfirmNewPasswordError.movementMethod = LinkMovementMethod.getInstance()

        // Each field gets its own transformation instance, set after init(), so the masking
        // applies from first display.
        binding.oldPasswordEt.transformationMethod = CustomPasswordTransformationMethod()
        binding.newPasswordEt.transformationMethod = CustomPasswordTransformationMethod()
        binding.confirmPasswordEt.transformationMethod = CustomPasswordTransformationMethod()

    }

    private fun init() {
        setEventListener()
        // Builds the help link from the string resource; the result comes back through
        // resendContactUsHyperLink, which initObserver observes.
        onBoardingViewModel.resendContactUs(getString(R.string.need_help_contact_us),requireContext())
    }




    private fun initObserver() {

        binding.oldPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every edit, deletions included, so any change to the field clears its error
            // and puts its underline back to grey 300.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                val grey300ColorHex = ContextCompat.getColor(requireActivity(), R.color.grey_300)

                binding.textViewCurrentPasswordError.visibility = View.GONE
                binding.oldPasswordView.setBackgroundColor(grey300ColorHex)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.newPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                val grey300ColorHex = ContextCompat.getColor(requireActivity(), R.color.grey_300)

                binding.textViewNewPasswordError.visibility = View.GONE
                // Also hides the password-rules panel that newPasswordValidator shows for a
                // password that fails the rules.
                binding.passwordValidationView.visibility = View.GONE
                binding.newPasswordView.setBackgroundColor(grey300ColorHex)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.confirmPasswordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                val grey300ColorHex = ContextCompat.getColor(requireActivity(), R.color.grey_300)

                binding.textViewConfirmNewPasswordError.visibility = View.GONE
                binding.confirmPasswordView.setBackgroundColor(grey300ColorHex)
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        // Passes the same grey 300 that the watchers use, so a focused field and an edited field
        // look the same.
        binding.oldPasswordEt.setupFocusBehavior(
            null,
            binding.textViewCurrentPasswordError,
            binding.oldPasswordView,
            hintText = "",
            focusedColor = ContextCompat.getColor(
                requireActivity(), R.color.grey_300
            )
        )

        binding.confirmPasswordEt.setupFocusBehavior(
            null,
            binding.textViewConfirmNewPasswordError,
            binding.confirmPasswordView,
            hintText = "",
            focusedColor = ContextCompat.getColor(
                requireActivity(), R.color.grey_300
            )
        )

        // Only the new-password field is given the rules panel.
        binding.newPasswordEt.setupFocusBehavior(
            null,
            binding.textViewNewPasswordError,
            binding.newPasswordView,
            passwordValidationView = binding.passwordValidationView,
            hintText = "",
            focusedColor = ContextCompat.getColor(
                requireActivity(), R.color.grey_300
            )
        )

        onBoardingViewModel.resendContactUsHyperLink.observe(viewLifecycleOwner) { hyperLink ->
            binding.contactUsTv.text= hyperLink
            // Set again on each new link, so the spans in the replaced text stay clickable.
            binding.contactUsTv.movementMethod = LinkMovementMethod.getInstance()
        }
        // When the event is true, it logs the tap, sets the subject, opens an email intent, and
        // then tells the view model the navigation was handled.
        onBoardingViewModel.navigatedToContactUS.observe(viewLifecycleOwner){
            if (it) {
                RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                    requireContext(), "Contact Us", "Change Password Screen"
                )
                // contactSubject is a shared field on HelperFunctions; it is written first and
                // then passed as the subject argument.
                HelperFunctions.contactSubject = "Need Help Change Password"
                HelperFunctions.sendEmailIntent(
                    requireActivity(),
                    "contact@mail.example", HelperFunctions.contactSubject
                )
                onBoardingViewModel.onResendContactUsNavigated()
            }
        }
    }

    /* check if there are any errors in the given oldPassword, newPassword and confirmNewPassword values,
    show the error messages under the matching fields and change their bottom border color.
    Returns true when no error was found.
    */
    private fun setPasswordError(changePasswordRequest: ChangePasswordRequest): Boolean {

        //if all the values are not provided then display error message
        isValid = true
        // Only when all three fields are blank. Example: all empty gives three red underlines, one
        // message under the confirm field, and a return of false without running the validators.
        if (changePasswordRequest.oldPassword.isEmpty() && changePasswordRequest.newPassword
                .isEmpty() && changePasswordRequest.confirmNewPassword.isEmpty()
        ) {
            // An empty message hides the text through visibleIf but still turns the underline red.
            setErrorMessage(binding.textViewCurrentPasswordError, binding.oldPasswordView, "")
            setErrorMessage(binding.textViewNewPasswordError, binding.newPasswordView, "")
            setErrorMessage(
                binding.textViewConfirmNewPasswordError, binding.confirmPasswordView,
                "You must provide the above to change your password."
            )
            return false
        }
        // All three validators always run, with no short-circuit, so every faulty field shows its
        // error at once. Order matters: the confirm check runs last.
        oldPasswordValidator(changePasswordRequest)

        newPasswordValidator(changePasswordRequest)

        confirmPasswordValidator(changePasswordRequest)

        return isValid
    }

    /**
     * Checks emptiness only; any non-empty current password passes here.
     */
    private fun oldPasswordValidator(changePasswordRequest: ChangePasswordRequest) {
        if (changePasswordRequest.oldPassword.isEmpty()) {
            setErrorMessage(
                binding.textViewCurrentPasswordError,
                binding.oldPasswordView,
                "No current password provided."
            )
            isValid = false
        }
    }

    /**
     * Branches are tried in order and the first match wins. The mismatch check runs only when the
     * new password is non-empty and passes validatePassword, and it uses exact, case-sensitive
     * String equality.
     */
    private fun newPasswordValidator(changePasswordRequest: ChangePasswordRequest) {
        if (changePasswordRequest.newPassword.isEmpty()) {
            setErrorMessage(
                binding.textViewNewPasswordError,
                binding.newPasswordView,
                "Please enter new password."
            )
            isValid = false
        } else if (fieldValidator.validatePassword(changePasswordRequest.newPassword) is ValidationResult.Invalid) {
            // A failed rule check shows the rules panel and a red underline but sets no error
            // text.
            binding.passwordValidationView.visible()
            binding.newPasswordView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.border_bottom_color))
            isValid = false
        } else if (changePasswordRequest.newPassword != changePasswordRequest.confirmNewPassword) {
            // The mismatch message goes under the confirm field, not the new one.
            setErrorMessage(
                binding.textViewConfirmNewPasswordError,
                binding.confirmPasswordView,
                "Those passwords don\u2019t match. Please try again."
            )
            isValid = false
        }
    }

    private fun confirmPasswordValidator(changePasswordRequest: ChangePasswordRequest) {
        // Because this runs after newPasswordValidator, its message overwrites a mismatch.
        // Example: new "Abc12345!" with an empty confirm first gets the mismatch text, which is
        // then replaced by "Please confirm new password."
        if (changePasswordRequest.confirmNewPassword.isEmpty()) {
            setErrorMessage(
                binding.textViewConfirmNewPasswordError,
                binding.confirmPasswordView,
                "Please confirm new password."
            )
            isValid = false
        }
    }


    //visible textView error message based on condition
    private fun setErrorMessage(errorView: TextView, bottomBorder: View, errorMessage: String) {

        // The same red that the rules-failure branch uses for the new-password underline.
        val errorRedColorHex = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)

        errorView.visibleIf(errorMessage.isNotEmpty())
        // The text is set even when it is empty and hidden, so a stale message never remains in
        // the view.
        errorView.text = errorMessage
        bottomBorder.setBackgroundColor(errorRedColorHex)

    }

    // this function is to visible all error message TextView to gone mode
    private fun clearErrorMessage() {
        binding.textViewCurrentPasswordError.visibility = View.GONE
        binding.textViewNewPasswordError.visibility = View.GONE
        binding.textViewConfirmNewPasswordError.visibility = View.GONE

        // Resets the underlines to grey 400, while the text watchers use grey 300.
        val grey400ColorHex = ContextCompat.getColor(requireActivity(), R.color.grey_400)

        binding.oldPasswordView.setBackgroundColor(grey400ColorHex)
        binding.newPasswordView.setBackgroundColor(grey400ColorHex)
        binding.confirmPasswordView.setBackgroundColor(grey400ColorHex)
    }

    private fun setEventListener() {

        //eye icon to show / hide password
        binding.oldPasswordLL.setEndIconOnClickListener {
            // Toggles the masking and swaps between the show and hide icons; the screen name is
            // passed along with them.
            binding.oldPasswordEt.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Change Password Screen"
            )
        }

        binding.newPasswordLL.setEndIconOnClickListener {
            binding.newPasswordEt.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Change Password Screen"
            )
        }

        binding.confirmPasswordLL.setEndIconOnClickListener {
            binding.confirmPasswordEt.togglePasswordVisibility(
                R.drawable.icon_show_password,
                R.drawable.icon_hide_password,
                "Change Password Screen"
            )
        }

        // Update button event for change password screen
        binding.submitBtn.setOnClickListener {
            //populate these values to Change Password request's oldPassword, newPassword and confirmNewPassword
            val oldPassword = binding.oldPasswordEt.text.toString()
            // The text is not trimmed, so a field holding only spaces is non-empty and passes the
            // emptiness checks.
            val newPassword = binding.newPasswordEt.text.toString()
            val confirmNewPassword = binding.confirmPasswordEt.text.toString()

            // confirmNewPassword is sent as well, so the view model receives all three values.
            val changePasswordRequest = ChangePasswordRequest(
                oldPassword = oldPassword,
                newPassword = newPassword,
                confirmNewPassword = confirmNewPassword
            )
            // true when no error message was shown
            val isError = setPasswordError(changePasswordRequest)

            // The view model posts the change, shows the server's message and goes back on
            // success.
            if (isError) {
                // Reached only when setPasswordError returned true; the progress bar is switched
                // on before the request starts.
                viewmodel.updateProgressBar(true)
                viewmodel.changePassword(changePasswordRequest, requireContext())
            }
        }

        binding.backBtn.setOnClickListener {
            // Routes through the dispatcher so registered back callbacks run first, just as for
            // the system back gesture.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
