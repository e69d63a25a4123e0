/*
 * Shows the offline screen with two buttons: Retry reads the network tracker's current state and
 * either toasts "Offline" or asks the host activity to retry, and Downloads swaps in the profile
 * screen. Each tap is logged to analytics first. The view model comes from the activity's store,
 * so it is the one shared with the activity. The retry callback is set in onAttach, which runs
 * before onCreateView.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.interfaces.RetryCallback
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentNoConnectionBinding

class NoConnectionFragment : Fragment(), NetworkTracker.NetworkStatusChangedListener {
    private lateinit var binding: FragmentNoConnectionBinding
    private lateinit var networkTracker: NetworkTracker
    /**
     * Set only in onAttach, and only when the host implements RetryCallback; a Retry tap while
     * online needs it to be set.
     */
    private lateinit var retryCallback: RetryCallback
    private val viewmodel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        NoConnectionFragmentStoreProducer(this),
        NoConnectionFragmentExtrasProducer(null, this),
        NoConnectionFragmentFactoryProducer(this)
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNoConnectionBinding.inflate(layoutInflater)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)

        // Status changes arrive in the empty onNetworkStatusChanged, so the screen reacts only
        // when Retry is tapped and isOnline is read at that moment.
        networkTracker = NetworkTracker(requireContext(), this)
        viewmodel.updateProgressBar(false)
        binding.retryBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Retry", "No Connection Screen")
            if (!networkTracker.isOnline) {  ToastUtil.show(requireContext(), "Offline")
            } else { retryCallback.onRetry() }
        }
        binding.downloadsBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Go to Downloads", "No Connection Screen")
            val fragment = parentFragmentManager.beginTransaction()
            fragment.replace(R.id.flFragment, ProfileFragment())
            // Added to the back stack so Back returns here; the bottom bar is then set to the
            // profile tab to match the screen now shown.
            fragment.addToBackStack(null)
            fragment.commit()
            (requireActivity() as MainActivity).binding.bottomNavigationBar.selectedItemId = R.id.profile
        }
        return binding.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RetryCallback) {
            retryCallback = context
        }
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }


}
