/*
 * Shows an onboarding marketing screen: a raw-resource video plays on a loop behind sign-in,
 * sign-up and skip controls. Each control logs a tap event with its label and the "Marketing
 * Screen" source. Sign-in and sign-up then pass the next fragment to the view model shared with
 * the activity, while skip closes the activity stack and opens MainActivity. The video position is
 * saved in onPause and restored in onResume, so both rely on the binding being set first.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ActivityMarketingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingMarketingFragment: Fragment() {

    /**
     * Set in onCreateView, which runs before the lifecycle callbacks and click listeners that use
     * it.
     */
    private lateinit var binding : ActivityMarketingBinding;
    private lateinit var context: Context;

    /**
     * Scoped to the host activity through activityViewModels, so the fragment set here is visible
     * outside this fragment.
     */
    private val viewmodel: OnBoardingActivityViewModel by activityViewModels();

    /**
     * Playback position in milliseconds, captured in onPause. It starts at 0, so the first
     * onResume seeks to the start.
     */
    private var stopPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityMarketingBinding.inflate(inflater, container, false);
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached here so the skip listener can build its Intent after finishAffinity.
        context = requireContext();
        setEventHandler();
        // Start video loop on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            loopVideo();
        }
    }

    override fun onPause() {
        super.onPause()
        stopPosition = binding.videoplayer.currentPosition
        binding.videoplayer.pause()
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
        binding.videoplayer.seekTo(stopPosition)
        binding.videoplayer.start()
    }

    private fun setEventHandler() {
        binding.signInBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                getString(R.string.sign_in),
                "Marketing Screen"
            )
            // This fragment does not run a fragment transaction itself; it only hands the new
            // fragment to the shared view model.
            viewmodel.setCurrentFragment(OnboardingSignInFragment())
        }

        binding.signUpBtn.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                getString(R.string.sign_up),
                "Marketing Screen"
            )
            viewmodel.setCurrentFragment(OnboardingSignUpFragment())
        }

        binding.doLaterTv.setOnClickListener {
            RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(
                requireContext(),
                getString(R.string.do_this_later),
                "Marketing Screen"
            )
            // Finishes this activity and those below it with the same affinity before MainActivity
            // starts, so the onboarding screens are removed from the stack.
            requireActivity().finishAffinity()
            startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private fun loopVideo() {
        // The android.resource scheme plus package and "raw/marketing_video" resolves the bundled
        // raw file by type and name.
        val uri: String =
            "android.resource://" + requireActivity().packageName + "/raw/marketing_video"
        binding.videoplayer.setVideoURI(Uri.parse(uri))
        binding.videoplayer.setMediaController(null)
        binding.videoplayer.start()
        // Looping is set in the prepared callback, where the underlying MediaPlayer is available.
        binding.videoplayer.setOnPreparedListener { mp -> mp.isLooping = true }
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = requireActivity().getCurrentFocus()
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(requireContext())
        }
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
