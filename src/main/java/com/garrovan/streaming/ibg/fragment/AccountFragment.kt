/*
 * Shows the signed-in user's account details from stored sign-up data and turns taps into edit,
 * exit and delete actions. Each time the screen resumes, it turns on the shared progress bar,
 * fills the fields from SharedPreferencesManager, and then turns the bar off. Tapping the name or
 * password field sends a navigation event through RxBus. Deleting first checks NetworkTracker,
 * then asks for confirmation, then hands the request to the activity-scoped MainViewModel. The
 * tracker is created in init and unregistered in onDestroyView, so each created view gets one of
 * each.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.NoConnectionActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.databinding.FragmentAccountBinding
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AccountFragment : Fragment(), NetworkTracker.NetworkStatusChangedListener{

    private lateinit var binding: FragmentAccountBinding
    private lateinit var networkTracker: NetworkTracker

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * The view model is scoped to the activity, so the progress bar state and the deletion request
     * are shared with the host activity and sibling fragments.
     */
    private val viewmodel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountBinding.inflate(layoutInflater)

        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        // Runs after injection, because init's listeners and onResume's prefill read the lateinit
        // sharedPreferencesManager, which throws if it is read before inject.
        init()
        return binding.root
    }

    private fun init(){
        networkTracker = NetworkTracker(requireContext(), this)

        binding.deleteMyAccountButton.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Delete Account", "Account Screen")
            // The tracker's status is read only at tap time; when offline, no dialog appears and
            // NoConnectionActivity opens instead.
            if (networkTracker.isOnline) {
                // Only firstListener, the "Yes" path, calls deleteMyAccount; secondListener does
                // nothing.
                val customDialog = CustomDialog(
                    firstListener = {
                        val userData = sharedPreferencesManager.getSignUpData()
                        val authToken = userData?.data?.token
                        viewmodel.deleteMyAccount(authToken.toString())
                        // The settings screen below observes the answer: it signs out after a
                        // deletion and shows the server's message otherwise.
                        RxBus.navigateBack()
                    },
                    secondListener = {},
                    title = "Are you sure you want to \ndelete your account?",
                    positiveButtonText = "Yes"
                )
                customDialog.show(parentFragmentManager, "CustomDialog")
            } else {
                goToNetworkScreen()
            }
        }

        binding.passwordET.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Edit Password", "Account Screen")
            RxBus.sendEvent(ClassNameHelper.ChangePasswordFragment)
        }

        binding.fnameET.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Edit Name", "Account Screen")
            RxBus.sendEvent(ClassNameHelper.ChangeUsernameFragment)
        }

        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Exit", "Account Screen")
            // Routes through the activity's dispatcher, so any registered back callbacks run just
            // as they would for a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        networkTracker.unregister()
    }

    /**
     * Left empty, so connectivity changes do nothing while the screen is open.
     */
    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }

    private fun goToNetworkScreen(){
        val intent = Intent(requireActivity(), NoConnectionActivity::class.java)
        intent.putExtra("PROFILE_DATA",  "settingsFragment")
        startActivity(intent)
    }

    fun prefillData() {
        // The !! throws if no sign-up data is stored, so this screen requires a completed sign-up
        // or login.
        val signUpData: SignUpResponse = sharedPreferencesManager.getSignUpData()!!
        signUpData.data?.apply {

            val firstName = user?.firstName ?: ""
            val lastName = user?.lastName ?: ""

            // Blank names give an empty field rather than a lone space; firstName "Ana" with a
            // null lastName gives "Ana " with a trailing space.
            if (firstName.isBlank() && lastName.isBlank()) {
                binding.fnameET.setText(Editable.Factory.getInstance().newEditable(""))
            } else {
                val fullName = "$firstName $lastName"
                binding.fnameET.setText(Editable.Factory.getInstance().newEditable(fullName))
            }
            binding.emailET.setText(Editable.Factory.getInstance().newEditable(user?.email ?: ""))
            binding.phoneET.setText(Editable.Factory.getInstance().newEditable(user?.phoneNumber ?: ""))
            // Falls back to a fixed placeholder when no password is stored
            val password = if (sharedPreferencesManager.getPassword().isNullOrEmpty()) "........" else sharedPreferencesManager.getPassword()

            binding.passwordET.setText(Editable.Factory.getInstance().newEditable(password))
            // Set after the text; the custom transformation masks only what is displayed, and the
            // field's text is unchanged.
            binding.passwordET.transformationMethod = CustomPasswordTransformationMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        viewmodel.updateProgressBar(true)
        // lifecycleScope runs on the main thread and prefillData does not suspend, so the fields
        // fill at once; awaiting only makes the progress bar turn off after the fill.
        lifecycleScope.launch {
            val job = async {
                prefillData()
            }
            job.await()
            viewmodel.updateProgressBar(false)
        }
    }

}
