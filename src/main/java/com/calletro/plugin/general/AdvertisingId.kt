/*
 * At application startup, reads the device advertising identifier on a background coroutine and
 * stores it in session storage under "advertisingIdentifier". If collection is turned off in the
 * plugin configuration, any stored value is removed instead. setPluginModel must run before
 * executeOnStartup, or the default of enabled applies. The hook listener is notified right away,
 * so startup never waits for the identifier.
 */
package com.calletro.plugin.general

import android.content.Context
import com.calletro.plugin_manager.GenericPluginI
import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.hook.ApplicationLoaderHookUpI
import com.calletro.plugin_manager.hook.HookListener
import com.calletro.session.SessionStorage
import com.calletro.util.APLogger
import com.calletro.util.StringUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdvertisingId: GenericPluginI, ApplicationLoaderHookUpI {

    /**
     * Stays true unless a non-empty plugin configuration sets it otherwise.
     */
    var collectionEnabled: Boolean = true

    override fun executeOnStartup(context: Context, listener: HookListener) {
        if (collectionEnabled) {
            APLogger.info(logTag, "Advertising Id collection is enabled")
            // GlobalScope keeps the fetch running apart from any lifecycle, off the main thread,
            // because the lookup blocks.
            GlobalScope.launch(Dispatchers.IO) {
                fetchAdvertisingId(context = context)
            }
        } else {
            APLogger.warn(logTag, "Advertising Id collection was disabled after build")
            SessionStorage.remove("advertisingIdentifier")
        }
        // This runs before the launched fetch finishes, so the identifier may still be missing
        // when the next hook starts.
        listener.onHookFinished()
    }

    override fun executeOnApplicationReady(context: Context, listener: HookListener) {
        listener.onHookFinished()
    }

    override fun setPluginModel(plugin: Plugin) {
        val configuration = plugin.configuration
        // A null or empty configuration leaves the current flag unchanged.
        if (!configuration.isNullOrEmpty()) {
            val configurationValue = plugin.configuration[collectionEnabledKey]
            collectionEnabled = StringUtil.booleanValue(configurationValue)
        }
    }

    override fun setPluginConfigurationParams(configurationParams: MutableMap<*, *>?) {
        //Ignore
    }

    // Blocking call, runs on a background thread
    private fun fetchAdvertisingId(context: Context) {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // When limited tracking is on, nothing is stored and any earlier value is left as it
            // was.
            if (adInfo.isLimitAdTrackingEnabled) {
                APLogger.info(logTag, "User enabled limited ad tracking")
            } else {
                // A null id is skipped without logging.
                adInfo.id?.let {
                    SessionStorage.set("advertisingIdentifier", it)
                    SessionStorage.notifyChange()
                    APLogger.info(logTag, "Advertising Id $it")
                }
            }
        } catch (e: Exception) {
            APLogger.error(logTag, "Failed to obtain Advertising Id", e)
        }
    }

    companion object {
        private const val logTag = "AdvertisingId"
        private const val collectionEnabledKey = "adid_collection_enabled"
    }
}
