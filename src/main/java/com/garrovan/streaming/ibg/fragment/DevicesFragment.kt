/*
 * Shows the account's signed-in devices: this device in a fixed header row, and every other device
 * in a list where each can be signed out. onCreateView injects dependencies, then init wires the
 * buttons and calls getAllDevices, which fetches devices off the main thread and splits out the
 * entry matching the stored device id. Signing out this device or all devices goes through the
 * shared MainViewModel. handleObserver reacts to those results by calling logout, which wipes
 * local data and restarts the process. The currentDevice flag links the header's sign-out click to
 * the logout observer.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.adapter.AllDevicesAdapter
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.ResultDevices
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.databinding.FragmentDevicesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.system.exitProcess

class DevicesFragment : Fragment() {

    private lateinit var binding: FragmentDevicesBinding

    /**
     * Set only by the header row's sign-out button. A successful logoutLiveData result causes a
     * local logout only while this is true.
     */
    private var currentDevice = false

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var roomDB: RevoltDB

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Scoped to the host activity, so the progress bar state and the logout LiveData are shared
     * with the activity and outlive this fragment's view.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * The id this device was registered with at sign-in (the "deviceID" the splash screen stores),
     * which the server lists the device under.
     */
    private val storedDeviceID: String by lazy {
        // If no id is stored, toString() on null gives the text "null", so no listed device is
        // excluded and the header row stays unfilled.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("deviceID", null).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDevicesBinding.inflate(layoutInflater)
                ((requireActivity().application) as RevoltApplication).applicationComponent.inject(
                    this
                )
                binding.backBtn.setOnClickListener{
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                // init and handleObserver run only after injection, because getAllDevices reads
                // mainRepository, a lateinit field that would throw if read earlier.
                init()
                handleObserver()
        return binding.root
    }

    private fun handleObserver() {
        // Null responses are skipped. A successful response signs this device out locally only
        // when the request came from the header row.
        viewModel.logoutLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                if (it.status && currentDevice) {
                   logout()
                }
            }
        }
        // The progress bar is hidden whatever the outcome. On success this device was signed out
        // too, so logout runs without checking currentDevice.
        viewModel.logOutAllDevices.observe(viewLifecycleOwner) {
            viewModel.updateProgressBar(false)
            if (it.status) {
                logout()
            } else {
                HelperFunctions.showCustomSnackbar(
                    binding.root,
                    it.message
                )
            }
        }
    }

    private fun logout() {
        // When the preferences clear reports success, the Room tables are emptied and the app
        // restarts. Otherwise the fallback asks ActivityManager to erase the app's own user data.
        if (sharedPreferencesManager.clearSharedPrefs()) {
            roomDB.clearAllTables()
            restartApp()
        } else {
            lifecycleScope.launch {

                val job = async {
                    (requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                }
                job.await() // Wait for the operation to complete
            }
        }
    }

    private fun restartApp() {
        lifecycleScope.launch {
            val context = requireContext()
            val pm: PackageManager = context.packageManager
            // The launcher intent's component becomes the root of a fresh task. exitProcess then
            // ends this process, so no in-memory state such as injected singletons carries over.
            val mainIntent = pm.getLaunchIntentForPackage(context.packageName)
            context.startActivity(Intent.makeRestartActivityTask(mainIntent!!.component))
            // Call exit(0) to terminate the process and start fresh
            exitProcess(0)
        }
    }

    private fun init() {
        // Stays visible until getAllDevices receives its response.
        viewModel.updateProgressBar(true)
        binding.listRowDevicesIncluded.deviceCrossLogout.setOnClickListener {
            currentDevice = true
            // The header row always stands for this device, so it signs out the stored id rather
            // than a list position.
            viewModel.logout(storedDeviceID)
        }
        binding.signoutAll.setOnClickListener {
            // Only the positive callback does anything. The negative one just dismisses.
            CustomDialog(
                {
                    // Sign all devices out
                    viewModel.updateProgressBar(true)
                    viewModel.logoutAllDevices()
                },
                {
                    // Nothing to do
                },
                "Are you sure you want to sign all devices out?",
                positiveButtonText = "Yes, Please"
            ).show(requireActivity().supportFragmentManager, "CustomDialog")
        }
        getAllDevices()
    }

    fun getAllDevices() {
        // The network call runs on Dispatchers.IO. The rest resumes on viewModelScope's main
        // dispatcher, so the view updates below happen on the main thread.
        viewModel.viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                mainRepository.getAllLoggedInDevices()
            }
            viewModel.updateProgressBar(false)
            // A null response leaves the list as it was, although the progress bar has already
            // been hidden.
            response?.let {
                try {
                    binding.allDevices.apply {
                        // Each call installs a new layout manager and adapter, so a refresh after
                        // a sign-out replaces the whole list.
                        layoutManager = LinearLayoutManager(requireActivity())

                        val list =
                            filterAndProcessList(it.result, storedDeviceID)

                        adapter = AllDevicesAdapter(list,
                            object : Listener {
                                override fun onMoreClicked(position: Int) {
                                    // Do nothing
                                }

                                override fun onClick(position: Int) {
                                    viewModel.updateProgressBar(true)
                                    // This work runs on an IO thread, so toasts are posted with
                                    // runOnUiThread. activity?. skips them if the fragment is no
                                    // longer attached.
                                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                                        // The position indexes the filtered list, which is the
                                        // same list the adapter shows.
                                        val response =
                                            mainRepository.logOut(list[position].deviceId)
                                        viewModel.updateProgressBar(false)
                                        response?.let {
                                            if (it.status) {
                                                activity?.let { act ->
                                                    act.runOnUiThread {
                                                        Toast.makeText(
                                                            act,
                                                            "Logged Out",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                }
                                                // Refetches from the server so the signed-out device
                                                // disappears from the list.
                                                getAllDevices()
                                            } else {
                                                activity?.let { act ->
                                                    act.runOnUiThread {
                                                        Toast.makeText(
                                                            act,
                                                            "Something went wrong!",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    private fun filterAndProcessList(
        inputList: List<ResultDevices>,
        deviceIdToExclude: String
    ): List<ResultDevices> {
        // Example: for devices A, B and C with stored id B, this returns [A, C], and the header
        // shows B's name and relative last-use time. If several entries share the id, each
        // overwrites the header and the last one wins. Empty input returns an empty list and
        // leaves the header untouched.
        val resultList = mutableListOf<ResultDevices>()
        for (item in inputList) {
            if (item.deviceId != deviceIdToExclude) {
                resultList.add(item)
            } else {
                binding.listRowDevicesIncluded.deviceNameTv.text = item.deviceName
                binding.listRowDevicesIncluded.lastUseTimeTv.text = HelperFunctions.formatDateToRelativeTime(item.lastUse)
            }
        }
        return resultList
    }
}
