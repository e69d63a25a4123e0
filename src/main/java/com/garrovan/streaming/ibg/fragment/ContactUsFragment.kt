/*
 * Shows a contact screen with three tappable items, each of which logs an analytics event before
 * acting. The back button leaves the screen. The help and suggestions labels each open an email to
 * a different mailbox through HelperFunctions.sendEmailIntent. A separate suggestion button reuses
 * the suggestions label's handler.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.melrebex.revolt.databinding.FragmentContactUsBinding

class ContactUsFragment : Fragment() {

    private lateinit var binding: FragmentContactUsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactUsBinding.inflate(layoutInflater)
        // Listeners are attached as soon as the binding exists, so the views are wired before the
        // screen is shown.
        initClickListener()
        return binding.root
    }

    private fun initClickListener() {
        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(
                requireContext(),
                "Exit",
                "Contact Us Screen"
            )
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.labelHelp.setOnClickListener {
            RevoltAnalyticsManager.sendProfileButtonTapEvent(
                requireContext(),
                "Help",
                "Contact Us Screen"
            )
            // The help mail takes its subject from HelperFunctions, while the suggestions mail
            // below uses a fixed subject.
            HelperFunctions.sendEmailIntent(
                requireActivity(), "contact@mail.example", HelperFunctions.contactSubject
            )
        }
        binding.labelSuggestions.setOnClickListener {
            RevoltAnalyticsManager.sendProfileButtonTapEvent(
                requireContext(),
                "Suggestions",
                "Contact Us Screen"
            )
            HelperFunctions.sendEmailIntent(
                requireActivity(), "feedback@mail.example", "I have a suggestion"
            )
        }
        binding.suggestionButton.setOnClickListener {
            // Delegating to the label makes both controls send the same analytics event and open
            // the same email.
            binding.labelSuggestions.performClick()
        }
    }
}
