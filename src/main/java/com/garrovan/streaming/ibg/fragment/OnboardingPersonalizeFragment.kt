/*
 * Collects the sign-up step's first name, last name, birthday and genre choices, then hands them
 * to the shared onboarding view model to validate and submit. The activity-scoped view model holds
 * the pending SignUpRequest, the genre list, the progress flag and the sign-up result; this
 * fragment observes all four and fills the request when the button is tapped. A custom
 * day/month/year dialog writes the birthday as MM/dd/yyyy and keeps its OK button disabled while
 * the chosen date is under 13 years ago. On success the result is saved, the activity adds device
 * info, and the next onboarding fragment is set.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.adapter.CategoryAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.extension.setupFocusBehavior
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentPersonalizeBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnboardingPersonalizeFragment : Fragment() {

    /**
     * Held only between onAttach and onDetach, and only when the host activity implements
     * ProgressCallback, so progress updates are dropped otherwise.
     */
    private var progressCallback: ProgressCallback? = null

    private lateinit var viewModel: OnBoardingActivityViewModel
    lateinit var binding: FragmentPersonalizeBinding
    /**
     * Becomes true only when the personalize button is tapped, so a sign-up result that LiveData
     * replays to a freshly attached observer cannot move the flow forward on its own.
     */
    private var flag: Boolean = false
    private var optionalSS: SpannableString? = null

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentPersonalizeBinding.inflate(inflater, container, false)
        val application = requireActivity().application as RevoltApplication
        val applicationComponent = application.applicationComponent
        // Injection has to run before any code touches sharedPreferencesManager, which the click
        // handler and the sign-up observer both use.
        applicationComponent.inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the SignUpRequest filled on earlier onboarding screens is the
        // same object this fragment completes.
        viewModel = ViewModelProvider(requireActivity())[OnBoardingActivityViewModel::class.java]
        // init must run first because it starts the genre load whose result the observer
        // registered next turns into the grid.
        init()
        initObserver()
        setEventHandler()
        (activity as OnBoardingActivity).setupUI(binding.root)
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

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets so a recreated view needs a fresh button tap before a stored sign-up result can
        // navigate again.
        flag = false
        viewModel.emailCheckLiveData.removeObservers(viewLifecycleOwner)
    }

    private fun initObserver() {
        binding.editTextFirstName.setupFocusBehavior(
            binding.labelFirstName,
            binding.textViewFirstNameError,
            binding.bottomBorderFirstName,
            hintText = getString(R.string.first_name),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300))

        binding.editTextLastName.setupFocusBehavior(
            binding.labelLastName,
            binding.textViewLastNameError,
            binding.bottomBorderLastName,
            hintText = getString(R.string.last_name),
            focusedColor = ContextCompat.getColor(requireActivity(), R.color.grey_300))

        // Any value other than true, including null, hides the progress bar.
        viewModel.showProgressBar.observe(viewLifecycleOwner) {
            if (it == true) {
                progressCallback?.showProgressBar()
            } else {
                progressCallback?.hideProgressBar()
            }
        }

        viewModel.genre.observe(viewLifecycleOwner) {
            // Each emission builds a new layout manager and adapter, so genre selections made in
            // an earlier adapter are not carried over.
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.recyclerView.adapter =
                CategoryAdapter(requireActivity(), it?.data)
        }

        viewModel.signUpLiveData.observe(viewLifecycleOwner) {
            // Both conditions are needed: the response must report success and the user must have
            // tapped the button on this view.
            if (it?.result?.status == true && flag) {
                sharedPreferencesManager.setSignUpData(it.result)
                (activity as OnBoardingActivity).addDeviceInfoOnLogin()
                viewModel.setCurrentFragment(OnboardingSignUpVideoFragment())
            }
        }
    }

    private fun setEventHandler() {
        binding.personalizeBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireActivity(), "Personalize", "Personalize Your Experience Screen"
            )
            // Set before validation, so a later successful result counts even if this particular
            // tap failed validation and the user fixes the fields first.
            flag = true
            // Clears the previous tap's errors so only the current validation result is shown.
            clearErrorMessage()
            // Before the genres have loaded there is no adapter, and no genre is picked.
            val data = (binding.recyclerView.adapter as CategoryAdapter?)?.getSelectedItems()
            // If the shared request is null, nothing is filled in, handleSingUpEvent receives
            // null, and the tap does nothing beyond clearing errors.
            viewModel.signUpRequest.value?.apply {
                this.genres = data
                // The field holds MM/dd/yyyy from the picker; the request gets yyyy/MM/dd, or an
                // empty string when no date was chosen.
                this.birthday = reformatDate(binding.editTextBirthday.text.toString())
                this.firstName = binding.editTextFirstName.text.toString()
                this.lastName = binding.editTextLastName.text.toString()
            }
            handleSingUpEvent(viewModel.signUpRequest.value)
        }

        binding.editTextBirthday.setOnClickListener {
            binding.editTextFirstName.clearFocus()
            binding.editTextLastName.clearFocus()
            // Shows the floating label and removes the hint in advance; the dialog's cancel button
            // undoes this if no date ends up set.
            binding.labelBirthday.visibility = View.VISIBLE
            binding.editTextBirthday.hint = ""
            val normalColor = ContextCompat.getColor(requireActivity(), R.color.grey_300)
            binding.textViewBirthdayError.visibility = View.GONE
            binding.bottomBorderBirthday.setBackgroundColor(normalColor)
            showCustomDatePicker(requireActivity()) { selectedDate ->
                binding.editTextBirthday.setText(selectedDate)
            }
        }

        binding.pageHeading.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireActivity(), "Back Chevron", "Personalize Your Experience Screen"
            )
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun handleSingUpEvent(signUpRequest: SignUpRequest?) {
        // validationResult is null only when the request is null; then neither branch below runs.
        val validationResult = signUpRequest?.let {
            viewModel.validateSignupPersonalize(it)
        }

        // A Valid result can only come from the let block, so signUpRequest is non-null here and
        // the smart cast allows direct use.
        if (validationResult is ValidationResult.Valid) {
            viewModel.updateSignUpData(signUpRequest)
            sharedPreferencesManager.setPassword(signUpRequest.password.toString())
            viewModel.signUp()
        } else if (validationResult is ValidationResult.Invalid) {
            val errorString = validationResult.error
            // The error text is one message per line, and each line goes to a field by keyword;
            // for "Enter your first name\nEnter a birthday" the first line lands on the first-name
            // field and the second on the birthday field.
            val errorList = errorString.split("\n")

            errorList.forEach { error ->
                if (error.contains("first")) {
                    setErrorMessage(
                        binding.textViewFirstNameError,
                        binding.bottomBorderFirstName,
                        error
                    )
                } else if (error.contains("last")) {
                    setErrorMessage(
                        binding.textViewLastNameError, binding.bottomBorderLastName, error
                    )
                } else if (error.contains("birthday")) {
                    setErrorMessage(
                        binding.textViewBirthdayError,
                        binding.bottomBorderBirthday,
                        error
                    )
                }
            }
        }
    }

    private fun init() {
        // Runs in the fragment's lifecycle scope; the result comes back through the genre LiveData
        // observed in initObserver.
        lifecycleScope.launch {
            viewModel.getGenre()
        }

        optionalSS =
            viewModel.createSpannableStringOptional(getString(R.string.tell_us), requireActivity())
        binding.tellUsTv.text = optionalSS

        // Only ACTION_DOWN is inspected, and returning false leaves the touch unconsumed so other
        // views still receive it.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                val outRect = Rect()
                binding.editTextFirstName.getGlobalVisibleRect(outRect)
                binding.editTextLastName.getGlobalVisibleRect(outRect)

                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    binding.editTextFirstName.clearFocus()
                    binding.editTextLastName.clearFocus()
                }
            }
            false
        }
    }

    private fun showCustomDatePicker(context: Context, onDateSelected: (String) -> Unit) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.custom_date_picker)
        val dayPicker = dialog.findViewById<NumberPicker>(R.id.dayPicker)!!
        val monthPicker = dialog.findViewById<NumberPicker>(R.id.monthPicker)!!
        val yearPicker = dialog.findViewById<NumberPicker>(R.id.yearPicker)!!

        val calendar = Calendar.getInstance()

        // Reopening the dialog starts from the current birthday; empty or unparsable text leaves
        // the calendar on today.
        val initialDateStr = binding.editTextBirthday.text.toString()
        if (initialDateStr.isNotEmpty()) {
            val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            try {
                val date = formatter.parse(initialDateStr)
                if (date != null) { calendar.time = date }
            } catch (e: ParseException) { e.printStackTrace() }
        }
        dayPicker.minValue = 1
        // The day range is 1 to 31 for every month; validateAge builds the date with a Calendar,
        // which is lenient by default, so a day past the month's end rolls over into the next
        // month.
        dayPicker.maxValue = 31
        dayPicker.value = calendar.get(Calendar.DAY_OF_MONTH)

        val months = arrayOf( "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December")
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.displayedValues = months
        // Calendar months are zero-based while the picker uses 1 to 12 with month names, hence the
        // +1 here and the -1 in validateAge.
        monthPicker.value = calendar.get(Calendar.MONTH) + 1

        val currentYear = calendar.get(Calendar.YEAR)
        // The range is centred on the preset year, which is the parsed birthday's year when one
        // existed, not always the current year.
        yearPicker.minValue = currentYear - 200
        yearPicker.maxValue = currentYear + 200
        yearPicker.value = currentYear

        // Checked once before any change, so opening on today's date (age 0) starts with OK
        // disabled.
        validateAge(dayPicker, monthPicker, yearPicker, dialog)

        dayPicker.setOnValueChangedListener { _, _, _ ->
            validateAge(dayPicker, monthPicker, yearPicker, dialog)
        }
        monthPicker.setOnValueChangedListener { _, _, _ ->
            validateAge(dayPicker, monthPicker, yearPicker, dialog)
        }
        yearPicker.setOnValueChangedListener { _, _, _ ->
            validateAge(dayPicker, monthPicker, yearPicker, dialog)
        }

        val okButton = dialog.findViewById<Button>(R.id.okButton)
        okButton?.setOnClickListener {
            val selectedDay = dayPicker.value
            val selectedMonth = monthPicker.value
            val selectedYear = yearPicker.value

            // Month first, zero-padded: month 3, day 7, year 1995 becomes "03/07/1995", the format
            // reformatDate and the preset parse expect.
            val selectedDate = String.format(
                Locale.getDefault(), "%02d/%02d/%04d",
                selectedMonth, selectedDay,
                selectedYear,
            )

            binding.editTextBirthday.setText(selectedDate)
            onDateSelected(selectedDate)
            dialog.dismiss()
        }

        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)!!
        cancelButton?.setOnClickListener {
            dialog.dismiss()
            // With no date chosen, restores the hint and hides the label that the birthday click
            // handler had changed.
            if (binding.editTextBirthday.text.isNullOrEmpty()) {
                binding.editTextBirthday.hint = requireActivity().getString(R.string.birthday)
                binding.labelBirthday.visibility = View.GONE
            }
        }


        dialog.show()
    }

    private fun calculateAge(dateOfBirth: Calendar): Int {
        val today = Calendar.getInstance()
        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead: a difference of 13 with the birth month later in the year than today gives 12.
        var age = today[Calendar.YEAR] - dateOfBirth[Calendar.YEAR]

        // Same month with an earlier day today also counts as the birthday not yet reached.
        if (today[Calendar.MONTH] < dateOfBirth[Calendar.MONTH] ||
            (today[Calendar.MONTH] == dateOfBirth[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH]
                    < dateOfBirth[Calendar.DAY_OF_MONTH])
        ) {
            age--
        }

        return age
    }

    private fun validateAge(
        dayPicker: NumberPicker,
        monthPicker: NumberPicker,
        yearPicker: NumberPicker,
        dialog: Dialog
    ) {
        val selectedDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, yearPicker.value)
            set(Calendar.MONTH, monthPicker.value - 1)
            set(Calendar.DAY_OF_MONTH, dayPicker.value)
        }
        // Below 13 the pickers are dimmed and OK is disabled, so no date under that age can be
        // confirmed; cancel stays available.
        if (calculateAge(selectedDate) < 13) {
            applyBlurEffect(dayPicker, monthPicker, yearPicker)
            dialog.findViewById<Button>(R.id.okButton)!!.isEnabled = false
        } else {
            removeBlurEffect(dayPicker, monthPicker, yearPicker)
            dialog.findViewById<Button>(R.id.okButton)!!.isEnabled = true
        }
    }

    private fun applyBlurEffect(vararg numberPickers: NumberPicker) {
        for (picker in numberPickers) {
            // Dims with alpha only; the picker still accepts input so the user can scroll to a
            // valid date.
            picker.alpha = 0.5f
        }
    }

    private fun removeBlurEffect(vararg numberPickers: NumberPicker) {
        for (picker in numberPickers) {
            picker.alpha = 1.0f
        }
    }

    private fun setErrorMessage(
        errorView: TextView,
        bottomBorder: View,
        errorMessage: String,
    ) {
        // The border turns to the error color and stays so until clearErrorMessage runs on the
        // next tap.
        val errorBorderColor = ContextCompat.getColor(requireActivity(), R.color.border_bottom_color)

        errorView.visibility = View.VISIBLE
        errorView.text = errorMessage
        bottomBorder.setBackgroundColor(errorBorderColor)
    }

    private fun clearErrorMessage() {
        binding.textViewBirthdayError.visibility = View.GONE
        binding.textViewLastNameError.visibility = View.GONE
        binding.textViewFirstNameError.visibility = View.GONE
        // Resets borders to grey_400, a different shade from the grey_300 used for focus and by
        // the birthday click handler.
        val normalColor = ContextCompat.getColor(requireActivity(), R.color.grey_400)
        binding.bottomBorderFirstName.setBackgroundColor(normalColor)
        binding.bottomBorderLastName.setBackgroundColor(normalColor)
        binding.bottomBorderBirthday.setBackgroundColor(normalColor)
    }

    private fun reformatDate(inputDate: String): String {
        // An empty field returns an empty string and is not parsed.
        if (inputDate.isNotEmpty()) {
            val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            // "03/07/1995" is parsed as MM/dd/yyyy and written back as "1995/03/07".
            val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            val date = inputFormat.parse(inputDate)!!
            return outputFormat.format(date)
        }
        return ""
    }
}
