/*
 * Shows the user's notification preferences and keeps them in step with the system setting and the
 * server. When the view is created, stored sign-up data fills in the two toggle fields. On each
 * resume the app switch is bound to the system notification setting, and the server is sent an
 * update whenever the two disagree. Tapping the switch opens the system's app details screen, and
 * a canceled return from it is logged for analytics. A successful server reply is written back
 * into the stored sign-up data and reloaded into the toggles.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.SettingsNotifReq
import com.garrovan.streaming.ibg.models.api_models.UpdateNotificationPreferenceRequest
import com.garrovan.streaming.ibg.repository.MainRepository
import com.melrebex.revolt.databinding.FragmentNotificationsBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NotificationsFragment : Fragment() {

    private lateinit var binding: FragmentNotificationsBinding

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Last known app notification preference, compared against the system setting to decide
     * whether a server update is needed.
     */
    private var toggleAppNotifications = false
    /**
     * Sent unchanged in each update; only prefillData sets it.
     */
    private var toggleEmailNotifications = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(layoutInflater)

        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)

        prefillData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the system settings screen re-syncs the
        // switch.
        init()
    }

    private fun prefillData() {
        val signUpData = sharedPreferencesManager.getSignUpData()
        val data = signUpData?.data
        // With no stored sign-up data the toggles keep their previous values, false on first load.
        if (data != null) {
            toggleAppNotifications =
                data.user?.settings?.appNotifications == true
            toggleEmailNotifications =
                data.user?.settings?.emailNotifications == true
        }
    }

    private fun init() {
        binding.backBtn.setOnClickListener {
                RevoltAnalyticsManager.sendCancelButtonTapEvent(
                    requireContext(),
                    "Exit",
                    "Notifications Screen"
                )
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // On later resumes the listener from the previous init is already attached, so a changed
        // system setting fires it here and triggers the server update; on the first resume it is
        // attached only after this line.
        binding.switchAppNotification.isChecked = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
        // A tap flips the switch first; the checked listener below then resets it to the system
        // value, so the switch cannot be changed from inside the app, only through the settings
        // screen opened here.
        binding.switchAppNotification.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            startForResult.launch(intent)
        }

        binding.switchAppNotification.setOnCheckedChangeListener { _, _ ->
            // The switch always mirrors the system notification setting
            val enabled = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
            // If this changes the value, the listener runs once more, reads the same system state
            // and sets an unchanged value, so the recursion stops after one extra call.
            binding.switchAppNotification.isChecked = enabled
            // A system setting that differs from the stored preference is saved on the server.
            if (enabled != toggleAppNotifications) {
                toggleAppNotifications = enabled
                updateData()
            }
        }

    }

    private fun updateData() {
        // The async block is awaited at once, so the request runs sequentially on the IO
        // dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = async {
                // Only the two toggles vary; the other two flags keep the stored values, true when
                // none are stored.
                val stored = sharedPreferencesManager.getSignUpData()?.data?.user?.settings
                val req = SettingsNotifReq(
                    appNotifications = toggleAppNotifications,
                    downloadOverWifi = stored?.downloadOverWifi ?: true,
                    autoPlayNext = stored?.autoPlayNext ?: true,
                    emailNotifications = toggleEmailNotifications
                )
                val request = UpdateNotificationPreferenceRequest(req)
                mainRepository.updateNotification(request)
            }.await()
            requireActivity().runOnUiThread {
                if (response.isSuccessful) {
                    // On success the server's returned values, not the ones sent, become the
                    // stored preferences, and prefillData then reloads them into the toggle
                    // fields.
                    val signUpData = sharedPreferencesManager.getSignUpData()!!
                    signUpData.data!!.user?.settings?.appNotifications =
                        response.body()!!.result.settings.appNotifications
                    signUpData.data!!.user?.settings?.emailNotifications =
                        response.body()!!.result.settings.emailNotifications
                    sharedPreferencesManager.setSignUpData(signUpData)
                    prefillData()
                    Toast.makeText(
                        requireActivity(),
                        "Preferences updated!",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "Couldn't update your preferences!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }



    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                RevoltAnalyticsManager.sendToggleTapAnalyticsEvent(
                    requireContext(),
                    "App Notifications",
                    NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled().toString(),
                    "Notifications Screen"
                )
            }
        }
    }
}
