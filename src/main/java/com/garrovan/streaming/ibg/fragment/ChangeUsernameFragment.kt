/*
 * Lets the user edit the first and last names on their profile. On each resume it shows the
 * progress bar of the activity-shared MainViewModel. It then fills the two fields from the sign-up
 * data held in SharedPreferencesManager and hides the bar again. Tapping submit logs an analytics
 * event, builds a ChangeUsernameRequest from the fields and hands it to the view model. The view
 * model's callback then asks MainActivity to refresh its profile icon. Injection runs in
 * onCreateView, before onResume or any click reads sharedPreferencesManager.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.ChangeUsernameRequest
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.databinding.FragmentChangeUsernameBinding
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChangeUsernameFragment : Fragment() {

    private lateinit var binding: FragmentChangeUsernameBinding
    /**
     * Scoped to the host activity, so the progress bar state and the username change go through
     * the same view model instance that MainActivity and its other fragments get.
     */
    private val viewmodel: MainViewModel by activityViewModels()

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeUsernameBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        (activity as MainActivity).setupUI(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The bar is switched on before the coroutine starts and switched off only after
        // prefillData has returned.
        viewmodel.updateProgressBar(true)
        lifecycleScope.launch {
            val job = async {
                prefillData()
            }
            job.await()
            viewmodel.updateProgressBar(false)
        }
    }

    /**
     * An absent user or name becomes an empty field; when data itself is null, the fields keep
     * whatever text they already had.
     */
    fun prefillData() {
        sharedPreferencesManager.getSignUpData()!!.data?.let {
            val fName = Editable.Factory.getInstance().newEditable(it.user?.firstName ?: "")
            binding.newFirstNameEt.text = fName

            val lName = Editable.Factory.getInstance().newEditable(it.user?.lastName ?: "")
            binding.newLastNameEt.text = lName
        }
    }

    private fun init() {
        binding.submitBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Save",
                "Change Name Screen"
            )
            // Empty fields fall back to the name stored at sign-up
            var newFname = if (binding.newFirstNameEt.text?.toString()
                    .isNullOrEmpty()
            ) sharedPreferencesManager.getSignUpData()?.data?.user?.firstName ?: "" else binding.newFirstNameEt.text?.toString()
            // Same fallback as the first name: a blank last-name field sends the stored last name
            // unchanged, so clearing a field never sends an empty name unless nothing is stored.
            var newLname = if (binding.newLastNameEt.text?.toString()
                    .isNullOrEmpty()
            ) sharedPreferencesManager.getSignUpData()?.data?.user?.lastName ?: "" else binding.newLastNameEt.text?.toString()
            viewmodel.updateProgressBar(true)
            viewmodel.changeUsername(
                ChangeUsernameRequest(newFname.toString(), newLname.toString()),
                requireContext(),
                object : UsernameChangeCallback {
                    // The safe cast and call skip the icon refresh when the fragment no longer has
                    // a MainActivity host, for example after being detached.
                    override fun onUsernameChanged() {
                        (activity as? MainActivity)?.profileIcon()
                    }
                })
        }

        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                "Back Chevron",
                "Change Name Screen"
            )
            // Goes back the same way as the system back button, so any callbacks registered with
            // the dispatcher run first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
