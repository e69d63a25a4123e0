/*
 * Shows an offline screen and, once the network is back, decides where the user goes next. On
 * creation it subscribes to an RxBus stream that records whether the user navigated here and
 * whether the item was portrait, and registers itself as a NetworkTracker listener. The Retry
 * handler combines those flags with the launching intent's "PROFILE_DATA" extra to pick a
 * destination. The bus subscription is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.melrebex.revolt.databinding.ActivityNoConnectionBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NoConnectionActivity : AppCompatActivity(), NetworkTracker.NetworkStatusChangedListener {

    private lateinit var binding: ActivityNoConnectionBinding
    private lateinit var networkTracker: NetworkTracker
    /**
     * Both flags start false, so if no bus item arrives before Retry, Retry falls through to the
     * splash screen.
     */
    private var isFromUserNavigation = false
    private var isPortraitItemValue = false
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNoConnectionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Updates are observed on the main thread, the same thread the click handlers read these
        // flags on.
        compositeDisposable.add(
            RxBus.setDataForNoConnection()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { item ->
                    isFromUserNavigation = item.isFromUser
                    isPortraitItemValue = item.isPortraitItem
                })

        networkTracker = NetworkTracker(applicationContext, this)

        binding.downloadsBtn.setOnClickListener {

            RevoltAnalyticsManager.sendCancelButtonTapEvent(this, "Go to Downloads", "No Connection Screen")
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("noConnection", "profileFragment")
            startActivity(intent)
            finish()
        }

        binding.retryBtn.setOnClickListener {

            RevoltAnalyticsManager.sendCancelButtonTapEvent(this, "Retry", "No Connection Screen")
            // While offline, Retry only shows a toast and leaves the screen open.
            if (networkTracker.isOnline) {
                finish()
                // Here `intent` is the activity's launching intent, and the inner `val intent`
                // shadows it.
                if (intent.extras?.getString("PROFILE_DATA") == "profileFragment") {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("NoConnectionData", "profileFragment")
                    startActivity(intent)
                } else if (intent.extras?.getString("PROFILE_DATA") == "settingsFragment") {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("NoConnectionData", "settingsFragment")
                    startActivity(intent)
                } else if (isFromUserNavigation && isPortraitItemValue) {
                    RxBus.sendEvent(ClassNameHelper.HomeFragment)
                } else if (isFromUserNavigation) {
                    RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
                } else {
                    startActivity(Intent(this, SplashScreenActivity::class.java))
                }
            } else {
                ToastUtil.show(this, "Offline")
            }
        }

        binding.xIcon.setOnClickListener {
            finishAndRemoveTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the bus subscription so it no longer writes to this destroyed activity.
        compositeDisposable.clear()
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {
        // Only the return to online shows a toast; going offline is ignored here.
        if (isOnline) {
            ToastUtil.show(this, "Back to Online")
        }
    }
}
