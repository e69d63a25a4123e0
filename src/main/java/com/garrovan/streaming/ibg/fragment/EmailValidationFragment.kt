/*
 * Runs the email-confirmation step of onboarding: it shows the signed-up address, lets the user
 * ask for another email, and continues to the main screen. The view model belongs to the host
 * activity, so the resend result and contact-us link text reach this fragment through LiveData
 * that it observes while its view exists.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentEmailValidationBinding
import javax.inject.Inject

class EmailValidationFragment : Fragment() {
    private lateinit var binding: FragmentEmailValidationBinding
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()
    
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        
        binding = FragmentEmailValidationBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init asks for the contact-us text before the observers attach, and LiveData still hands
        // the latest value to a new observer.
        init()
        initListener()
        initObserver()
    }
    private fun initListener() {
        
        binding.reSendEmailBtn.setOnClickListener{
            viewModel.resendEmail()
        }
        
        binding.continueBtn.setOnClickListener {
            openMainActivity()
        }
    }
    private fun openMainActivity() {
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        // Finishing the host activity drops onboarding from the back stack.
        requireActivity().finish()
    }
    
    private fun initObserver() {
        viewModel.resendContactUsHyperLink.observe(viewLifecycleOwner) { text ->
            binding.contactUsTv.text = text
            // LinkMovementMethod makes link spans in the text respond to taps.
            binding.contactUsTv.movementMethod = LinkMovementMethod.getInstance()
        }

        viewModel.navigatedToContactUS.observe(viewLifecycleOwner){

            if(it) {
                HelperFunctions.contactSubject = "I need help"
                HelperFunctions.sendEmailIntent(requireActivity(), "contact@company.example", HelperFunctions.contactSubject)
                // This is reported after the intent is sent, since the observer reacts to every
                // true value it receives.
                viewModel.onResendContactUsNavigated()
            }

        }
        
        viewModel.resendEmailLiveData.observe(viewLifecycleOwner){
            if (it!=null){
                // Only a successful resend shows a snackbar; a null or failed response shows
                // nothing.
                if(it.status){
                    HelperFunctions.showCustomSnackbar(binding.root,it.message)
                }
            }
            
        }
        
    }
    
    
    private fun init() {
        
        // A missing link anywhere in the saved sign-up chain gives null, which is formatted into
        // the message as is.
        val getEmail = sharedPreferencesManager.getSignUpData()?.data?.user?.email
        binding.sentEmailTv.text = getString(R.string.sent_email_message, getEmail)
        
        val needHelpText = getString(R.string.need_help_contact_us)
        viewModel.resendContactUs(needHelpText,requireContext())
        
        
    }
    
    
}
