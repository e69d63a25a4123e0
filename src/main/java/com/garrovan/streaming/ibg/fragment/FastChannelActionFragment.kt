/*
 * Shows a bottom sheet for one schedule entry with its series and episode titles and a reminder
 * toggle, stored through the preferences manager by content id. newInstance puts the schedule into
 * the fragment arguments, and onCreateView reads it back after requesting injection, because the
 * reminder lookup needs sharedPreferencesManager. The reminder icon's selected state follows
 * schedule.isInRemainder, which is reloaded from storage whenever the view is created.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.Schedule
import com.melrebex.revolt.databinding.FragmentFastChannelActionBinding
import eightbitlab.com.blurview.RenderScriptBlur
import javax.inject.Inject

/**
 * Actions for one programme of the live channel's schedule: its titles and a reminder switch. The
 * reminder is the programme's content id kept in the stored reminder list.
 */
class FastChannelActionFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentFastChannelActionBinding

    @Inject
    lateinit var revoltDB1: RevoltDB

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    companion object {
        /**
         * Bundle key shared by newInstance and onCreateView; both must use the same string.
         */
        private const val ARG_SCHEDULE = "schedule"

        fun newInstance(schedule: Schedule): FastChannelActionFragment {
            val fragment = FastChannelActionFragment()
            val args = Bundle()
            args.putSerializable(ARG_SCHEDULE, schedule)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFastChannelActionBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)

        // Null when no arguments were set; then the titles keep their layout defaults and no click
        // listener is attached.
        val schedule = arguments?.getSerializable(ARG_SCHEDULE) as Schedule?
        if (schedule != null) {
            binding.seriesTitle.text = schedule.title
            binding.episodeTitle.text = schedule.episodeTitle
            // Reloaded from storage so the flag in the passed copy is ignored: a schedule arriving
            // with false whose content id is stored shows as selected.
            schedule.isInRemainder = sharedPreferencesManager.isRemainderDataExists(schedule.contentId)
            binding.remainderIV.isSelected = schedule.isInRemainder
            binding.setRemainder.setOnClickListener {
                if (schedule.isInRemainder) {
                    sharedPreferencesManager.removeRemainderData(schedule.contentId)
                } else {
                    sharedPreferencesManager.setRemainderData(schedule.contentId)
                }
                // Flipped after the storage call so flag, storage and icon agree: a tap while true
                // removes the id, sets false and deselects the icon.
                schedule.isInRemainder = !schedule.isInRemainder
                binding.remainderIV.isSelected = schedule.isInRemainder
            }
        }

        // The blur samples the activity's content view, not the sheet, at a radius of 10.
        binding.blurView.setupWith(
            requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup,
            RenderScriptBlur(requireContext())
        )
            .setBlurRadius(10f)
        return binding.root
    }
}
