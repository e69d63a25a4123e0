/*
 * Runs app-wide SDK setup through the androidx.startup Initializer contract and declares no
 * dependency on other initializers. create() loads native libraries, stores the context and fills
 * AppData. It then sets up error monitoring, storage, locale, session, the component holder,
 * console commands, debug hooks and push providers in a fixed order. The private helpers copy
 * values between LocalStorage, AppData and SessionStorage, so they rely on those stores having
 * been initialized earlier in create().
 */
package com.calletro.core

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.startup.Initializer
import com.calletro.debugging.ConsoleCommands
import com.calletro.di.component.AppComponentHolder
import com.calletro.plugin_manager.push_plugin.PushManager
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.storage.SecureSharedPreferencesRepository
import com.calletro.storage.SharedPreferencesRepository
import com.calletro.ui.utils.LocaleUtil
import com.calletro.util.APDebugUtil
import com.calletro.util.APLogger
import com.calletro.util.AppContext
import com.calletro.util.AppData
import com.calletro.util.ErrorMonitoringUtil
import com.calletro.util.OSUtil
import com.facebook.soloader.SoLoader

class SDKInitializer() : Initializer<Unit> {

    companion object {
        const val TAG = "SDKInitializer"
    }

    override fun create(context: Context) {

        Log.d(TAG, "Initializing Calletro Application")

        SoLoader.init(context, false)

        AppContext.set(context)
        configureAppData(context)

        ErrorMonitoringUtil.initPlugins(context.applicationContext as Application)

        // LocalStorage must be initialized before syncLanguageLocale reads "languageLocale" from
        // it.
        LocalStorage.init(
            SharedPreferencesRepository(context),
            SecureSharedPreferencesRepository(context)
        )

        LocaleUtil.initialize()
        // SessionStorage.init comes before syncLanguageLocale and setTvPlatform, because both of
        // them write into it.
        SessionStorage.init(context)
        syncLanguageLocale()
        setTvPlatform()
        AppComponentHolder.getInstance()

        ConsoleCommands.initialize();

        APDebugUtil.OnApplicationLoaded(context)

        PushManager.initPushProviders(context)

    }

    private fun configureAppData(context: Context) {
        AppData.loadProperties(context)
        // If the "scheme_url_prefix" string resource is missing, the failure is caught and logged,
        // url_scheme_prefix stays unset, and startup continues.
        try {
            AppData.setProperty(
                "url_scheme_prefix", context.getString(
                    OSUtil.getStringResourceIdentifier("scheme_url_prefix")
                )
            )
        } catch (e: Exception) {
            APLogger.error(TAG, "add scheme_url_prefix to strings.xml")
        }
        // Amazon flavor builds switch the default android store to the amazon store
        if (BuildConfig.FLAVOR == "amazon" && AppData.ApplicationStore.android == AppData
                .getApplicationStore()
        )
            AppData.setApplicationStore(AppData.ApplicationStore.amazon)
    }

    private fun setTvPlatform() {
        if (!OSUtil.isTv()) {
            return
        }

        SessionStorage.set("platform", "android_tv")
    }

    private fun syncLanguageLocale() {
        val key = LocalStorage.get("languageLocale")
        // A null or empty stored locale leaves the session's languageLocale untouched.
        if (!TextUtils.isEmpty(key)) {
            SessionStorage.set("languageLocale", key)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
       return emptyList()
    }

}
