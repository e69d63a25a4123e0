/*
 * Shown when an API call fails: each visit builds a fresh Adobe Pass access enabler, stores it in
 * the application and reads it back, and both the close icon and the try-again button log a tap,
 * sign the user out and close the whole task.
 */
package com.garrovan.streaming.ibg.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ActivityAuthFailBinding

class AuthFailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAuthFailBinding
    private var accessEnabler: AccessEnabler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = RevoltApplication.revoltApp
        // If revoltApp is still null, nothing is stored, accessEnabler stays null and the logout
        // calls below are skipped.
        app?.setAccessEnabler(
            AccessEnabler.Factory.getInstance(
                this,
                getString(R.string.sp_url_production),
                getString(R.string.software_statement),
                getString(R.string.redirect_uri)
            )
        )
        accessEnabler = RevoltApplication.revoltApp?.getAccessEnablerInstance()
        binding.xIcon.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(this,"Exit","API Failed Screen")
            accessEnabler?.logout()
            finishAndRemoveTask()
        }
        // Same steps as the close icon; only the analytics label differs.
        binding.tryAgainBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(this,"Try Again","API Failed Screen")
            accessEnabler?.logout()
            finishAndRemoveTask()
        }
    }
}
