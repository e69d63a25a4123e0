/*
 * Builds the settings screen: a list of setting rows whose contents depend on whether a sign-in
 * token is present, plus back and sign-out buttons. onCreateView inflates the binding and injects
 * dependencies before calling init and initObserver, so authHelper is ready when init reads it.
 * Row taps go through itemClickHandler, which posts a destination to RxBus or, for rows that need
 * a connection, opens the no-connection screen when networkTracker reports offline. Sign-out,
 * whether confirmed in the dialog or triggered by a successful account deletion, deletes
 * downloads, preferences and database tables, then restarts at onboarding.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.NoConnectionActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.adapter.SettingAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.Setting
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.Listener
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSettingBinding
import javax.inject.Inject

class SettingFragment : Fragment(), NetworkTracker.NetworkStatusChangedListener {
    private lateinit var binding: FragmentSettingBinding
    /**
     * Scoped to the host activity, so the deletion response observed here comes from the view
     * model that the activity's other fragments share.
     */
    private val viewmodel: MainViewModel by activityViewModels()

    @Inject lateinit var authHelper: AuthHelper
    @Inject lateinit var roomDB: RevoltDB
    @Inject lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * Created in init on each onCreateView and released in onDestroyView; reading it before the
     * first onCreateView throws because it is still uninitialised.
     */
    private lateinit var networkTracker: NetworkTracker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection right after inflating must stay ahead of init, which reads authHelper and the
        // other injected fields.
        binding = FragmentSettingBinding.inflate(layoutInflater)
        (requireActivity().application as RevoltApplication)
            .applicationComponent
            .inject(this@SettingFragment)
        init()
        initObserver()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the tracker built in init, since every new view builds its own.
        networkTracker.unregister()
    }

    private fun initObserver(){
        // Bound to the view lifecycle so the observer goes away with the view. Only a non-null
        // response with status true signs out; any other response, including null, shows its
        // message in a toast.
        viewmodel.deleteAccountResponse.observe(viewLifecycleOwner){ response ->
            if (response != null && response.status){
                signOut()
            }else{
                Toast.makeText(requireActivity(), response?.message, Toast.LENGTH_SHORT).show()
            }

        }
    }
    private fun init() {

        networkTracker = NetworkTracker(requireContext(), this@SettingFragment)

        val settingList = ArrayList<Setting>()

        // When a token is present, all seven rows and the version label and sign-out button are
        // shown; otherwise only ids 2, 5, 6 and 7 are listed and both views are hidden.
        val expired = authHelper.isTokenPresent()

        if (expired){
            settingList.add(Setting(1, "Account"))
            settingList.add(Setting(2, "Notifications"))
            settingList.add(Setting(3, "Downloads"))
            settingList.add(Setting(4, "Devices"))
            settingList.add(Setting(5, "Contact Us"))
            settingList.add(Setting(6, "Terms of Use"))
            settingList.add(Setting(7, "Privacy Policy"))
            binding.versionTv.visibility = View.VISIBLE
            binding.signOutBtn.visibility = View.VISIBLE
        }else{
            settingList.add(Setting(2, "Notifications"))
            settingList.add(Setting(5, "Contact Us"))
            settingList.add(Setting(6, "Terms of Use"))
            settingList.add(Setting(7, "Privacy Policy"))
            binding.versionTv.visibility = View.GONE
            binding.signOutBtn.visibility = View.GONE
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Fills the version label through the app_version format string with a fixed value.
        binding.versionTv.text = getString(R.string.app_version, "7.4")
        // A row tap is forwarded to itemClickHandler; the more-click callback does nothing.
        binding.recyclerView.adapter = SettingAdapter(
            settingList,
            object : Listener {
                override fun onClick(pos: Int) {
                    itemClickHandler(pos)
                }
                override fun onMoreClicked(pos: Int) {

                }
            })

        // Logs the exit tap before handing the back action to the activity's dispatcher.
        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(),"Exit", "Settings")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.signOutBtn.setOnClickListener {

            // Only the first listener acts, signing out; the second leaves everything as it is.
            CustomDialog(
                firstListener = {
                    signOut()
                },
                secondListener = { },
                title = "Are you sure you want to \nsign out of your account?",
                positiveButtonText = "Yes"
            ).show(parentFragmentManager, "CustomDialog")

        }

    }

    /**
     * Values outside 1 to 7 fall through and do nothing. Rows 1, 6 and 7 check the connection
     * first: tapping 6 while offline opens the no-connection screen and sends no analytics event,
     * while rows 2 to 5 post their destination without any check.
     */
    private fun itemClickHandler(pos: Int){
        // Cases use the same numbers as the Setting ids built in init.
        when(pos){
            1 ->{
                if (networkTracker.isOnline)
                    RxBus.sendEvent(ClassNameHelper.AccountFragment)
                else
                    goToNetworkScreen()
            }
            2 ->{
                RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Notifications", "Settings")
                RxBus.sendEvent(ClassNameHelper.NotificationsFragment)
            }
            3 -> {
                RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Downloads", "Settings")
                RxBus.sendEvent(ClassNameHelper.DownloadsFragment)
            }
            4 -> {
                RxBus.sendEvent(ClassNameHelper.DevicesFragment)
            }
            5 ->{
                RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Contact Us", "Settings")
                RxBus.sendEvent(ClassNameHelper.ContactUsFragment)
            }
            6 -> {
                if (networkTracker.isOnline){
                    RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Terms of Use", "Settings")
                    RxBus.sendEvent(ClassNameHelper.TermsFragment)
                } else
                    goToNetworkScreen()
            }
            7 -> {
                if (networkTracker.isOnline){
                    RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Privacy Policy", "Settings")
                    RxBus.sendEvent(ClassNameHelper.PrivacyPolicyFragment)
                }
                else
                    goToNetworkScreen()
            }
        }
    }
    /**
     * The device-deletion request goes out with the stored token and device id before any local
     * data is wiped, and the activity is finished after onboarding starts so back does not return
     * here.
     */
    fun signOut() {
        val data = sharedPreferencesManager.getSignUpData()
        val token: String = data?.data?.token.toString()
        // The device is deleted under the id it was registered with at sign-in.
        val deviceId = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("deviceID", null).toString()
        viewmodel.deleteDevice(token, deviceId)
        // Must run before clearAllTables, because the download ids for the files to delete are
        // read from this table.
        val allOfflineEntities = roomDB.getRevoltDAO().getAllOfflineEntities()
        for(item in allOfflineEntities){
            DownloadUtils.deleteDownloadedFile(requireActivity(), item.downloadId)
        }
        // Keeps deviceID and isFirstTime across sign-out while every other stored preference is
        // removed.
        sharedPreferencesManager.clearSharedPrefsExcept(listOf("deviceID", "isFirstTime"))
        roomDB.clearAllTables()
        startActivity(Intent(requireActivity(), OnBoardingActivity::class.java))
        requireActivity().finish()
    }

    private fun goToNetworkScreen() {
        val intent = Intent(requireActivity(), NoConnectionActivity::class.java)
        // Tags the launch with settingsFragment under PROFILE_DATA so the no-connection screen can
        // tell where it was opened from.
        intent.putExtra("PROFILE_DATA", "settingsFragment")
        startActivity(intent)
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }

}
