/*
 * Plays a bundled video during onboarding while a timer fills a progress bar, then sends the user
 * onward. onCreateView inflates the binding and posts startVideo to the lifecycle scope, which
 * starts playback and then the Rx timer. When the timer completes, a remote-config flag chooses
 * between launching MainActivity and asking the shared activity view model to show the
 * verification fragment. The disposable field links startProgress to stopProgress and onDestroy.
 * Back presses are blocked for as long as the view exists.
 */
package com.garrovan.streaming.ibg.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.databinding.FragmentOnboardingSignUpVideoBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSignUpVideoFragment : Fragment() {

    /**
     * Obtained through activityViewModels, so setCurrentFragment acts on the instance owned by the
     * host activity, not on one private to this fragment.
     */
    private  val viewModel by activityViewModels<OnBoardingActivityViewModel>()
    private lateinit  var binding: FragmentOnboardingSignUpVideoBinding
    private val remoteConfig = Firebase.remoteConfig


    /**
     * Holds the running timer subscription; it is null until startProgress runs and is replaced on
     * each call.
     */
    private var disposable:Disposable? = null
    // Swallows back presses while the intro video plays
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingSignUpVideoBinding.inflate(inflater, container, false)
        // Set progress bar max
        binding.pbProgrss.max=100

        // Dispatchers.Main does not run the block immediately, so startVideo runs after
        // onCreateView returns, once binding has been assigned.
        lifecycleScope.launch(Dispatchers.Main){
            startVideo()
        }
        // Registered against the view lifecycle, so the callback is removed when this fragment's
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pbProgrss.max=80

        init()
    }
    private fun init(){


        hideKeyboard()

    }

    private fun startVideo() {
        // Points at the raw resource named marketing_video inside this app's own package.
        val videoPath = "android.resource://" + requireActivity().packageName + "/raw/marketing_video"
        val uri = Uri.parse(videoPath)
        binding.videoplayer.setVideoURI(uri)
        // With no media controller attached, the user gets no play, pause or seek controls.
        binding.videoplayer.setMediaController(null)
        binding.videoplayer.start()

        // Start progress bar animation
        startProgress()
    }

    private fun openVerificationFragment() {
        viewModel.setCurrentFragment(OnboardingVerificationFragment())
    }

    private fun openMainActivity(){
        startActivity(Intent(requireActivity(),MainActivity::class.java))
        // Finishing the activity removes the onboarding screens, so pressing back from
        // MainActivity does not return here.
        requireActivity().finish()
    }

    @SuppressLint("ServiceCast")
    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = requireActivity().currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(requireContext())
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun stopProgress() {
        disposable?.dispose()
    }

    /**
     * With the default 50 ms, interval emits 0, 1, 2… at 50, 100, 150 ms. takeWhile passes 0
     * through 80, which map turns into progress 1 through 81. Value 81 arrives at 82 × 50 = 4100
     * ms and fails the test, which completes the stream and calls onProgressComplete. Results are
     * observed on the main thread because the callbacks touch the views.
     */
    fun startProgress(updateIntervalMillis: Long = 50L) {
        disposable = Observable.interval(updateIntervalMillis, TimeUnit.MILLISECONDS)
            .takeWhile { progress -> progress <= 80 }
            .map { progress -> progress.toInt() + 1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { progress -> binding.pbProgrss.progress = progress },
                { error -> System.out.println("errorRX") }, // handle error
                { onProgressComplete() } // handle completion
            )
    }
    private fun onProgressComplete(){
        // getBoolean returns false when the key has neither a fetched nor a default value, so
        // verification is shown unless the flag is explicitly true.
        if(remoteConfig.getBoolean("skipOTPVerification")){
            openMainActivity()
        }else{
            openVerificationFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the timer, so its completion cannot navigate once the fragment is gone.
        disposable?.dispose()
    }
}
