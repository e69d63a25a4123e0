/*
 * Loads the app's remote configuration and plugin configuration at startup and applies them to
 * shared app state. initialize returns a Completable that, when the device is online and the
 * Completable is subscribed, runs both loads and the delegate's onStart concurrently on the IO
 * dispatcher. It then persists app data and passes the parsed remote configuration to the
 * delegate. The remote configuration supplies the available localizations and the layout id, and
 * the plugin configuration supplies the plugin manager and the default theme's localization.
 * Errors are logged, and the Completable completes either way.
 */
package com.calletro.zapp.quickbrick.loader

import android.content.Context
import com.calletro.loader.LoaderCache
import com.calletro.plugin_manager.PluginManager
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.util.APConnectivity
import com.calletro.util.APLogger
import com.calletro.util.AppData
import com.calletro.util.LocalizationHelper
import com.calletro.util.OSUtil
import com.calletro.zapp.model.APAppMetaData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object DataLoader {

    interface IDataLoaderDelegate {
        fun onStart() {}

        fun onRemoteConfigurationAvailable(remoteConfig: JSONObject) {}
    }

    private const val TAG = "DataLoader"
    const val GENERAL_SETTINGS_KEY = "general_settings"
    const val LAYOUT_ID_MOBILE_KEY = "layout_id"
    const val LAYOUT_ID_TABLET_KEY = "tablet_layout_id"

    @JvmStatic
    @JvmOverloads
    fun initialize(
        context: Context,
        delegate: IDataLoaderDelegate? = null
    ): Completable {

        // When offline, an already completed Completable is returned, so nothing is fetched and
        // the delegate is never called.
        if (!APConnectivity.isConnected(context)) return Completable.complete()

        // Keeps the application context, since the work runs later on a background coroutine.
        val appContext = context.applicationContext
        // Nothing starts until subscription, and each subscription launches a separate load.
        return Completable.create { o: CompletableEmitter ->

            startInitialization(appContext, delegate, o)
        }
    }

    @JvmStatic
    fun getRemoteConfigurationUrl(): String =
        APAppMetaData.buildUrl("remote_configurations", "remote_configurations.json")

    @JvmStatic
    fun getPluginsUrl(): String =
        APAppMetaData.buildUrl("plugin_configurations", "plugin_configurations.json")

    private fun startInitialization(
        context: Context,
        delegate: IDataLoaderDelegate?,
        o: CompletableEmitter
    ) {
        // GlobalScope is not tied to the subscriber, so disposing the Completable does not cancel
        // the coroutine.
        GlobalScope.launch(Dispatchers.IO) {

            try {
                // The cache is initialized before the parallel fetches, since both loaders read
                // through LoaderCache.default.
                LoaderCache.default.initialize()
                coroutineScope {

                    // Results keep argument order, so index 0 is the remote configuration. If any
                    // of the three calls throws, the scope fails and the catch logs the error,
                    // which skips persistence and the delegate callback.
                    awaitAll(
                        async { DataLoader.loadRemoteConfiguration() },
                        async { DataLoader.loadPluginConfiguration() },
                        async { delegate?.onStart() }
                    ).let {
                        val getConfigurations =
                            it[0]

                        AppData.persistAppData(context)

                        delegate?.onRemoteConfigurationAvailable(getConfigurations as JSONObject)
                    }
                }
            } catch (throwable: Throwable) {
                APLogger.error(
                    TAG,
                    "DataLoader initialize error",
                    throwable
                )
            }
            // Reached after success and after a logged error alike, so the Completable never
            // signals onError.
            o.onComplete()
        }
    }

    // retrieves plugins json and applies it to the plugin manager
    private fun loadPluginConfiguration() {
        val url = getPluginsUrl()
        // Destructuring takes the first component of the fetched result as the raw JSON text.
        val (data: String) = LoaderCache.default.fetch(url, url)
        PluginManager
            .getInstance()
            .setRemotePluginConfiguration(data)
        // Runs after the plugin configuration is set, so the default_theme plugin can be looked
        // up.
        applyDefaultLocalization()
    }

    /**
     * Apply localization from the default theme plugin
     */
    private fun applyDefaultLocalization() {
        // If there is no default_theme plugin, the app localization is left unchanged.
        val defaultPlugin =
            PluginManager
                .getInstance()
                .getPlugin("default_theme")
                ?: return
        AppData.setAppLocalization(LocalizationHelper.fromPlugin(defaultPlugin))
    }

    private fun loadRemoteConfiguration(): JSONObject {


        val url = getRemoteConfigurationUrl()
        val (data: String) = LoaderCache.default.fetch(url, url)



        APLogger
            .getLogger()
            .debug(
                TAG,
                "remote_configurations data loaded",
                mapOf(Pair("url", url), Pair("json", data))
            )

        AppData
            .setRemoteConfigurationJson(data)
        // Parsing happens after the raw string is stored, so malformed data is still saved before
        // the error ends initialization.
        val json = JSONObject(data)
        applyAvailableLocalizations(json)
        applyLayoutSettings(json)
        return json
    }

    private fun applyAvailableLocalizations(json: JSONObject) {

        // getJSONObject throws if "localizations" is missing, which fails the whole load. Only the
        // key names are kept.
        val localizationSection = json
            .getJSONObject("localizations")
            .keys()

        AppData
            .setAvailableLocalizations(
                localizationSection
                    .asSequence()
                    .toList()
            )
    }

    private fun applyLayoutSettings(json: JSONObject) {
        // Returns null when the key is missing or is not an object.
        val generalSettings = json.optJSONObject(GENERAL_SETTINGS_KEY)
        if (generalSettings === null) {
            APLogger.error(
                TAG,
                "$GENERAL_SETTINGS_KEY key is not found in  the remote configuration, please update project in Zapp"
            )
            return
        }
        // Tablet (non-TV) - use tablet layout id
        if (!OSUtil.isTv() && OSUtil.isTablet()) {
            val layoutId = generalSettings.optString(LAYOUT_ID_TABLET_KEY)
            // Rejects an empty string, which is returned for a missing key, and the literal text
            // "null". For example, a tablet with tablet_layout_id "" and layout_id "abc" falls
            // through and uses "abc".
            if (layoutId.isNullOrEmpty().not() && "null" != layoutId) {
                APLogger.debug(TAG, "Using tablet layout $layoutId")
                LocalStorage.set("default_layout_id", layoutId)
                SessionStorage.set("rivers_configuration_id", layoutId)
                return
            }
        }
        // smart phone or tv
        val layoutId = generalSettings.optString(LAYOUT_ID_MOBILE_KEY)
        if (layoutId.isNullOrEmpty().not() && "null" != layoutId) {
            APLogger.debug(TAG, "Using mobile layout $layoutId")
            LocalStorage.set("default_layout_id", layoutId)
            SessionStorage.set("rivers_configuration_id", layoutId)
            return
        }
        // Reached only when neither id is usable, so both storages keep their previous values.
        APLogger.error(
            TAG,
            "Layout id is not found in the remote configuration, please update project in Zapp"
        )
    }
}
