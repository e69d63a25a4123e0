/*
 * Lets the user choose between fastest downloads and highest quality, saved as one boolean under
 * "download_preference_key" in the "DownloadPreferences" file, where true means fast. onCreateView
 * creates the binding and opens the preferences before init runs, because init reads both. init
 * restores the saved choice into two check buttons, defaulting to fast when nothing is saved. Each
 * button's listener saves its value, logs an analytics event, shows a toast and unchecks the other
 * button, so only one stays checked.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.melrebex.revolt.databinding.FragmentDownloadsBinding

class DownloadsFragment : Fragment() {
    private lateinit var binding: FragmentDownloadsBinding
    private lateinit var sharedPreferences:SharedPreferences
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDownloadsBinding.inflate(layoutInflater)
        sharedPreferences = requireContext().getSharedPreferences("DownloadPreferences", Context.MODE_PRIVATE)

        init()

        return binding.root
    }

    private fun init() {
        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(),"Exit","Downloads Screen")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The buttons are set before their listeners are attached, so restoring the saved state
        // fires no save, event or toast.
        val defaultSelection = sharedPreferences.getBoolean("download_preference_key",true)
        binding.fastQuality.isChecked = defaultSelection
        binding.highQuality.isChecked = !defaultSelection
        binding.fastQuality.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                RevoltAnalyticsManager.sendRatioButtonTapAnalyticsEvent(requireContext(),"Fastest Downloads", "Downloads Screen")
                saveDownloadPreference(true)
                // Unchecking the other button calls its listener with isChecked false, which does
                // nothing, so the two listeners never call each other in a loop.
                binding.highQuality.isChecked = false
                ToastUtil.show(requireContext(),"Download Preference is set for fastest speed")
            }
        }

        binding.highQuality.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                RevoltAnalyticsManager.sendRatioButtonTapAnalyticsEvent(requireContext(),"Highest Quality", "Downloads Screen")
                saveDownloadPreference(false)
                ToastUtil.show(requireContext(),"Download Preference is set for best quality")
                binding.fastQuality.isChecked = false
            }
        }
    }

    /**
     * apply writes to disk in the background, but this SharedPreferences object returns the new
     * value at once.
     */
    private fun saveDownloadPreference(isFastDownload:Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("download_preference_key", isFastDownload)
        editor.apply()
    }

}
