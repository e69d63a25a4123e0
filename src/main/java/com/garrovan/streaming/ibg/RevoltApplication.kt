/*
 * Sets up app-wide services when the process starts: it builds the dependency graph, publishes
 * itself through revoltApp, starts comScore, Firebase, AppsFlyer and Adobe Mobile in turn, creates
 * a media output folder and wraps the default crash handler. The companion fields are process-wide
 * state that other classes read directly. The Adobe Pass access enabler is not built here; a
 * screen creates it and hands it in through setAccessEnabler, and getAccessEnablerInstance returns
 * it to later screens.
 */
package com.garrovan.streaming.ibg

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.appsflyer.AppsFlyerLib
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.garrovan.streaming.ibg.di.ApplicationComponent
import com.garrovan.streaming.ibg.di.DaggerApplicationComponent
import com.garrovan.streaming.ibg.utils.Constants
import com.melrebex.revolt.R
import java.io.File
import java.net.UnknownHostException

class RevoltApplication : Application() {
    companion object {
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var adScheduleId: String

        @JvmStatic
        var revoltApp: RevoltApplication? = null
        var isAdobePassSuccess: Boolean? =false
        var directoryPath: File? = null
    }
    private var accessEnabler: AccessEnabler? = null
    private val IS_APPSFLYER_ANALYTICS_ENABLED = true
    lateinit var applicationComponent: ApplicationComponent
    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.factory().create(this)

        initApplication()

        /*Initializing ComScore Analytics*/
        val map = HashMap<String, String>()
        // Persistent labels go out with every comScore event.
        map["c3"] = "REVOLTTVAPP"
        map["ns_ap_an"] = "REVOLTTVAPP"
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .persistentLabels(map)
            .build()

        // The client is added before start, so the first session already carries these labels.
        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.start(this)

        //Initialize Firebase
        firebaseAnalytics = Firebase.analytics

        /*AppsFlyer*/
        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY", null,
            this@RevoltApplication
        )
        AppsFlyerLib.getInstance()
            .start(applicationContext, "YOUR_APPSFLYER_DEV_KEY", null)
        AppsFlyerLib.getInstance().setDebugLog(true)

        //Adobe
        MobileCore.setApplication(this)
        MobileCore.registerExtensions(
            listOf(
                com.adobe.marketing.mobile.Analytics.EXTENSION,
                Identity.EXTENSION,
                Lifecycle.EXTENSION,
                Signal.EXTENSION,
                UserProfile.EXTENSION
            )
        ) {
            // Runs as the registerExtensions callback, so configuration is applied only after all
            // five extensions are registered.
            MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID")
        }

        //create the app's output directory if missing
        val externalMediaDirs = Constants.getOutputDirectory(this)
        // For example, an output directory of /storage/x/media and app name Revolt give
        // /storage/x/media/_Revolt.
        directoryPath = File(externalMediaDirs?.absolutePath + "/_" + this.getString(R.string.app_name))
        val rootPath: File? = directoryPath
        val isPresent = rootPath!!.exists()
        if (!isPresent) {
            // mkdir creates only the last folder and fails if its parent is missing; a failure is
            // only logged and startup goes on.
            val createDir = rootPath.mkdir()
            if (!createDir) {
                Log.w("RevoltApplication", "Directory not created")
            }

        }
        // This wraps the default handler for every thread. An UnknownHostException, a lost host
        // met off the main thread, is dropped without a log entry; every other exception is
        // logged and passed on to the default handler.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The type check ignores which thread threw, so an UnknownHostException from any thread,
        // the main one included, is neither logged nor passed on; with no previous handler, other
        // exceptions are only logged.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (throwable !is UnknownHostException) {
                Log.e("RevoltApplication", "Uncaught exception", throwable)
                previousHandler?.uncaughtException(thread, throwable)
            }
        }



    }

    fun setAnalyticsEvents(eventName: String?, bundle: Bundle) {
        // The flag is a constant true, so every call reaches AppsFlyer.
        if (IS_APPSFLYER_ANALYTICS_ENABLED) {
            val eventValue =
                bundle.keySet().associate { it to "${bundle.getSerializable(it)}" }
            AppsFlyerLib.getInstance().logEvent(applicationContext, eventName, eventValue)
        }

    }


    private fun initApplication() {
        revoltApp = this
    }

    fun setAccessEnabler(accessEnablerValue: AccessEnabler) {
        accessEnabler = accessEnablerValue
    }

    fun getAccessEnablerInstance(): AccessEnabler? {
        return accessEnabler
    }
}
