/*
 * Hosts the onboarding flow: it starts on the marketing fragment, or on the sign-in, sign-up or
 * verification fragment named by the "openScreen" intent extra, and hands fragment switching to
 * OnBoardingActivityViewModel. Window chrome toggles between edge-to-edge and coloured system
 * bars, driven by RxBus full-screen events, the back handler and the start screen. Leaving
 * onboarding, by the view model's NavigateToMain event or by back on the marketing or verification
 * screens, clears the task with finishAffinity. addDeviceInfoOnLogin registers the device through
 * MainViewModel, and onStop/onResume share a stored visibility flag that triggers the pixel
 * report.
 */
package com.garrovan.streaming.ibg.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.extension.hideKeyboard
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment
import com.garrovan.streaming.ibg.interfaces.ProgressCallback
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ActivityOnboardingBinding
import io.reactivex.rxjava3.disposables.Disposable
import java.util.UUID
import javax.inject.Inject

class OnBoardingActivity : AppCompatActivity(), ProgressCallback {
    private lateinit var onBoardingViewModel: OnBoardingActivityViewModel
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Assigned in onCreate and disposed in onDestroy; it holds the RxBus full-screen subscription.
     */
    lateinit var subscription: Disposable
    /**
     * Written only inside the token listener of addDeviceInfoOnLogin, so it must not be read
     * before that listener has run.
     */
    private lateinit var token: String

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    private lateinit var mainViewModel: MainViewModel
    private lateinit var storedDeviceID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as RevoltApplication).applicationComponent.inject(this)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        // A missing "deviceID" is created and stored as the splash screen does, so the id sent with
        // the device info is the one the other screens read.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        storedDeviceID = prefs.getString("deviceID", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("deviceID", it).apply() }
        setContentView(binding.root)
        this.windowManager.defaultDisplay
        // Start edge-to-edge, matching the marketing fragment shown by default; the "openScreen"
        // branches below clear this again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        onBoardingViewModel =
            ViewModelProvider(this, mainViewModelFactory).get(OnBoardingActivityViewModel::class.java)
        mainViewModel =
            ViewModelProvider(this, mainViewModelFactory)[MainViewModel::class.java]
        // The view model receives the fragment manager before any fragment is set; the marketing
        // fragment set next is the default the "openScreen" extra may replace.
        onBoardingViewModel.setFragmentManager(supportFragmentManager)
        onBoardingViewModel.setCurrentFragment(OnboardingMarketingFragment())

        // finishAffinity after starting MainActivity removes the onboarding activities from the
        // task, so back from main does not return here.
        onBoardingViewModel.event.observe(this) { event ->
            when (event) {
                is Event.NavigateToMain -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                }
            }
        }

        subscription = RxBus.observeFullScreen().subscribe { changeSystemWindow(it) }

        // Back behaviour depends on the current fragment: marketing restores full-screen and exits
        // the task, verification jumps to MainActivity with "NoConnectionData" set to
        // "profileFragment", and any other screen steps back inside onboarding with coloured bars.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when (onBoardingViewModel.getCurrentFragment()) {
                    is OnboardingMarketingFragment -> {
                        changeSystemWindow(true)
                        finishAffinity()
                    }

                    is OnboardingVerificationFragment -> {
                        val intent = Intent(this@OnBoardingActivity, MainActivity::class.java)
                        intent.putExtra("NoConnectionData", "profileFragment")
                        startActivity(intent)
                        finishAffinity()
                    }

                    else -> {
                        onBoardingViewModel.navigateBack()
                        changeSystemWindow(false)
                    }
                }
            }
        })

        // getStringExtra returns null when the extra is absent and toString turns that into
        // "null", which matches no branch, so the marketing fragment stays current.
        when (intent.getStringExtra("openScreen").toString()) {
            "SignIn" -> {
                changeSystemWindow(false)
                onBoardingViewModel.setCurrentFragment(OnboardingSignInFragment())
            }

            "SignUp" -> {
                changeSystemWindow(false)
                onBoardingViewModel.setCurrentFragment(OnboardingSignUpFragment())
            }

            "Verification" -> {
                changeSystemWindow(false)
                // In this branch the forwarded extra is always "Verification", telling the
                // fragment how it was opened.
                val verificationFragment = OnboardingVerificationFragment().apply {
                    arguments = Bundle().apply {
                        putString("openScreen", intent.getStringExtra("openScreen"))
                    }
                }
                onBoardingViewModel.setCurrentFragment(verificationFragment)
            }
        }
    }

    /**
     * Only one event exists, so the observer's when needs no else branch.
     */
    sealed class Event {
        object NavigateToMain : Event()
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Public so onboarding fragments can call it after login; the request is sent asynchronously
     * once FirebaseMessaging has produced a token.
     */
    @SuppressLint("HardwareIds")
    fun addDeviceInfoOnLogin() {
        // The listener runs later, after the token task completes. A failed task (no Play services
        // or Firebase key) has no result to read, so the device is then registered without a push token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            token = if (task.isSuccessful) task.result else ""
            val deviceType = Build.BRAND + " " + Build.DEVICE
            val deviceOS = "android"
            val deviceAppVersion = "7.4"
            val signInData = sharedPreferencesManager.getSignUpData()
            val authToken = signInData?.data?.token
            // Arguments in order: stored device id, the fixed "mobile" type, brand and device
            // name, fixed app version string, "android", push token.
            val deviceInfoBody = DeviceInfoRequest(storedDeviceID, "mobile",
                deviceType, deviceAppVersion, deviceOS, token)
            mainViewModel.deviceCheck(deviceInfoBody, this@OnBoardingActivity,"Bearer $authToken")
        }
    }

    /**
     * true only adds FLAG_LAYOUT_NO_LIMITS and leaves earlier bar colours in place; false clears
     * the layout and translucent flags and paints both bars with primary_app_bg, which requires
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    @Suppress("DEPRECATION")
    private fun changeSystemWindow(makeFull: Boolean) {
        if (makeFull)
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.primary_app_bg)
            window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.primary_app_bg)
        }
    }

    /**
     * Disposing stops RxBus from calling changeSystemWindow on a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!subscription.isDisposed)
            subscription.dispose()
    }

    /**
     * onStop sets the flag, so stop then resume reports the pixel once and resets it; a second
     * resume without a stop reports nothing.
     */
    override fun onResume() {
        super.onResume()
        if (HelperFunctions().isAppVisibilityChanged(this)) {
            updateRiveryPixel()
            HelperFunctions().setAppVisibilityChanged(this, false)
        }
    }

    override fun onStop() {
        super.onStop()
        HelperFunctions().setAppVisibilityChanged(this, true)
    }

    // Reports the pixel once with the default id and once with this device's id
    private fun updateRiveryPixel() {
        mainViewModel.updateRiveryPixel("28078", "7edf3688")
        mainViewModel.updateRiveryPixel("28078", "7edf3688",
            HelperFunctions().getDeviceId(this))
    }

    /**
     * Walks the view tree depth-first: every view that is not an EditText, including ViewGroups
     * themselves, gets a touch listener that hides the keyboard and returns false, so the touch is
     * not consumed and clicks still reach the view. For a layout holding a TextView and an
     * EditText, the layout and the TextView get the listener and the EditText keeps its own. Any
     * touch listener already set on those views is replaced.
     */
    fun setupUI(view: View) {
        if (view !is EditText)
            view.setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }
}
