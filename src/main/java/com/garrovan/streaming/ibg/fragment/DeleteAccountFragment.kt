/*
 * Lets a signed-in user delete their account: they request a one-time code, enter it and confirm,
 * and the fragment then wipes local data and returns to onboarding. onCreateView injects
 * dependencies and then runs init, setEventHandler and handleObserves in that order. init creates
 * the network tracker that the click handlers and onDestroyView rely on. Clicks call MainViewModel
 * methods with the stored sign-up token, and LiveData observers react to the replies: a successful
 * or null delete response logs out, and a failed one shows its error under the code field. The
 * reasons list fills a picker dialog, and the chosen reason is written back into the reason label.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountRequest
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentDeleteAccountBinding
import javax.inject.Inject

/**
 * Passes itself both as the picker dialog's item listener and as the network tracker's status
 * listener.
 */
class DeleteAccountFragment : Fragment(), PronounDialogFragment.OnItemClickListener,
    NetworkTracker.NetworkStatusChangedListener {
    private lateinit var binding: FragmentDeleteAccountBinding
    /**
     * Stays uninitialized until deleteAccountReasons first emits, so every read must be guarded
     * with isInitialized.
     */
    private lateinit var pronounsList: List<String>
    private val viewModel: MainViewModel by activityViewModels()
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    private lateinit var networkTracker: NetworkTracker

    @Inject
    lateinit var roomDB: RevoltDB

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * Holds the last delete response's error code as text; a null response or null code becomes
     * the string "null".
     */
    private var errorCode = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(layoutInflater)
        // Dependency injection
        val revoltApplication = requireActivity().application as RevoltApplication
        // Must run before init and the handlers, because roomDB and sharedPreferencesManager are
        // lateinit and throw if read before injection.
        revoltApplication.applicationComponent.inject(this)
        init()
        setEventHandler()
        handleObserves()
        return binding.root
    }

    private fun handleObserves() {
        binding.contactUsBtn.setOnClickListener {
            sendEmailIntent(requireActivity(), "contact@mail.example", "I need help")
        }
        viewModel.deleteAccountResponse.observe(viewLifecycleOwner) {
            errorCode = it?.errorCode.toString()
            // Both a null response and status true lead to logout; only a non-null response whose
            // status is not true shows the error.
            if (it == null || it.status == true) {
                logout()
            } else {
                binding.otpView.updateLinePaintColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.border_bottom_color
                    )
                )
                binding.textViewOptError.visibility = View.VISIBLE
                // For ERR_003 the error text gets a tappable "Contact Us" span from the onboarding
                // view model, and LinkMovementMethod is what lets that span receive taps.
                if (it.errorCode == "ERR_003") {
                    binding.textViewOptError.text = onBoardingViewModel.createSpannableString(
                        it.error.toString(),
                        "Contact Us",
                        requireActivity()
                    )
                    binding.textViewOptError.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.textViewOptError.text = it.error
                }
            }
        }
        viewModel.getDeleteAccountOtpResponse.observe(viewLifecycleOwner) {
            if (it != null && it.status == true) {
                Toast.makeText(requireContext(), "OTP sent successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // For a null response, it?.message is null, so the toast gets no server text.
                Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.deleteAccountReasons.observe(viewLifecycleOwner) {
            pronounsList = it
        }
    }

    /**
     * Downloaded files are found through ids still stored in Room, so they must be deleted before
     * clearAllTables. Preferences keep only deviceID and isFirstTime. Finishing the activity after
     * starting onboarding keeps back navigation from returning here.
     */
    private fun logout() {
        roomDB.getRevoltDAO().getAllOfflineEntities().forEach {
            DownloadUtils.deleteDownloadedFile(requireActivity(), it.downloadId)
        }
        sharedPreferencesManager.clearSharedPrefsExcept(listOf("deviceID", "isFirstTime"))
        roomDB.clearAllTables()
        startActivity(Intent(requireActivity(), OnBoardingActivity::class.java))
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // networkTracker is assigned in init during onCreateView, so it is initialized by the time
        // this runs.
        networkTracker.unregister()
    }


    /**
     * true paints the code field's line in border_bottom_color, the error look; false paints
     * grey_4, the neutral look that init applies.
     */
    private fun updateErrorEditTextColor(status: Boolean) {
        if (status) {
            binding.otpView.updateLinePaintColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.border_bottom_color
                )
            )
        } else {
            binding.otpView.updateLinePaintColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_4
                )
            )
        }
    }

    private fun setEventHandler() {
        binding.spinner.setOnClickListener {
            // Taps that arrive before the reasons list are ignored instead of reading the
            // uninitialized property.
            if (!::pronounsList.isInitialized) return@setOnClickListener
            val pronounDialogFragment = PronounDialogFragment.newInstance(pronounsList, true, false)
            pronounDialogFragment.listener = this
            pronounDialogFragment.show(parentFragmentManager, "PronounDialogFragment")
        }
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.deleteBtn.setOnClickListener {
            // Offline taps do nothing and show no message.
            if (networkTracker.isOnline) {
                deleteAccount()
            }
        }
        binding.txtGetCode.setOnClickListener {
            if (networkTracker.isOnline) {
                // With no stored sign-up data, toString turns the null token into the string
                // "null" before the request is made.
                viewModel.deleteAccountOtp(sharedPreferencesManager.getSignUpData()?.data?.token.toString())
            }
        }
    }

    private fun deleteAccount() {
        // Only a code of exactly six characters is sent. For example, "12345" fails the length
        // check, falls to the else branch and turns the line to the error color. The else-if
        // condition is the exact negation, so every other input lands there.
        if (getOTP().isNotEmpty() && getOTP().length == 6) {
            val request = DeactivateAccountRequest(otp = getOTP())
            viewModel.deleteAccount(
                sharedPreferencesManager.getSignUpData()?.data?.token.toString(),
                request
            )
        } else if (getOTP().isEmpty() || getOTP().length != 6) {
            binding.otpView.updateLinePaintColor(
                ContextCompat.getColor(
                    requireContext(), R.color.border_bottom_color
                )
            )
        }
    }

    private fun getOTP(): String {
        return binding.otpView.text.toString()
    }

    private fun init() {
        networkTracker = NetworkTracker(requireContext(), this)
        viewModel.deleteAccountReasons()
        updateErrorEditTextColor(false)
    }

    override fun onItemClick(item: String) {
        binding.txtDeletionReason.text = item
    }

    private fun sendEmailIntent(context: Context, emailAddress: String, title: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        } else {
            Toast.makeText(context, "No email client found!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Status changes are not acted on here; the handlers read isOnline at tap time instead.
     */
    override fun onNetworkStatusChanged(isOnline: Boolean) {
    }

}
