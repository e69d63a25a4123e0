/*
 * Serves JSON configuration to the React Native side and switches the active layout. getFile maps
 * a string key to RequestedFileType and either answers from data already in memory or goes through
 * fetchByType to fetchFile, which loads a URL through LoaderCache on an IO coroutine and settles
 * the promise. switchLayout fetches the layout and cell-style files for a given id in parallel.
 * Only when both come back non-empty does it write that id into SessionStorage. getActiveLayoutId
 * reads that session value first, so later Layout and CellStyles requests follow a successful
 * switch.
 */
package com.calletro.ui.quickbrick.modules

import com.calletro.loader.LoaderCache
import com.calletro.plugin_manager.PluginManager
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.ui.loaders.utility.CellStylesJsonUrl
import com.calletro.ui.loaders.utility.JsonResourceUrlBuilder
import com.calletro.ui.loaders.utility.LayoutJsonUrl
import com.calletro.ui.loaders.utility.PipesEndpointJsonUrl
import com.calletro.util.APLogger
import com.calletro.util.AppData
import com.calletro.zapp.quickbrick.loader.DataLoader
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Every public method settles the given Promise exactly once, either directly or later from a
 * background coroutine, and uses TAG as the rejection code.
 */
class ReactNativeAppLoaderBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    /**
     * Every type represents data loaded by `DataLoader` with exceptions: `STYLES_TYPE` and `PLUGIN_CONFIGURATIONS_TYPE`
     * Parameter `key` is used for internal data matching
     */
    @Suppress("Unused")
    enum class RequestedFileType(val key: String) {
        Layout(KEY_LAYOUT_TYPE),
        CellStyles(KEY_CELL_STYLES_TYPE),
        PluginConfigurations(KEY_PLUGIN_CONFIGURATIONS_TYPE),
        RemoteConfiguration(KEY_REMOTE_CONFIGURATION_TYPE),
        PipesEndpoint(KEY_PIPES_ENDPOINT_TYPE),
        Styles(KEY_STYLES_TYPE);

        companion object {
            /**
             * Matching is exact and case-sensitive, so "layout" gives Layout while "Layout" or an
             * unknown key gives null, which getFile turns into a rejection.
             */
            fun fromKeyToType(key: String): RequestedFileType? =
                values().firstOrNull { it.key == key }
        }
    }

    companion object {
        private const val NAME = "AppLoaderBridge"
        private const val TAG = "AppLoaderBridge"

        // TODO use those keys in QuickBrick too
        const val KEY_LAYOUT_TYPE = "layout"
        const val KEY_CELL_STYLES_TYPE = "cellStyles"
        const val KEY_PLUGIN_CONFIGURATIONS_TYPE = "pluginConfigurations"
        const val KEY_REMOTE_CONFIGURATION_TYPE = "remoteConfigurations"
        const val KEY_PIPES_ENDPOINT_TYPE = "pipesEndpoints"

        /**
         * The Styles entry keeps this key accepted, so getFile can answer it with an empty object
         * instead of rejecting.
         */
        @Deprecated(message = "Not used anymore, but still requested from Quick Brick")
        const val KEY_STYLES_TYPE = "styles"
    }

    override fun getName() = NAME

    @ReactMethod
    @Suppress("unused")
    fun getFile(type: String, parameterHolder: ReadableMap? = null, promise: Promise) {
        // An unsupported key logs the error, rejects the promise and returns early, so the when
        // below always works on a known type.
        val requestedFileType =
            RequestedFileType.fromKeyToType(type) ?: return promise.let {
                val error = "Requested type $type is not supported or missing"
                APLogger.error(TAG, error)
                it.reject(TAG, error)
            }

        when (requestedFileType) {
            // The remote configuration already held by AppData is returned as is; only a null or
            // empty body falls back to a network fetch from DataLoader's URL.
            RequestedFileType.RemoteConfiguration -> {
                val body = AppData.getRemoteConfigurationJson()
                if (body.isNullOrEmpty())
                    fetchByType(requestedFileType, promise)
                else
                    promise.resolve(body)
            }

            // Plugin configurations are always answered from PluginManager in memory and never
            // reach fetchByType.
            RequestedFileType.PluginConfigurations ->
                promise.resolve(PluginManager.getInstance().configurationsJson)

            // QuickBrick requests it by default, but we do not consume it as it's deprecated
            RequestedFileType.Styles -> {
                // The problem is logged as an error, but the promise still resolves so the caller
                // gets a valid JSON object.
                val error = "Requested type $type is deprecated, returning empty data"
                APLogger.error(TAG, error)
                promise.resolve("{}") // Required for QuickBrick
            }

            else -> fetchByType(requestedFileType, promise)
        }
    }

    @ReactMethod
    fun switchLayout(layoutId: String, parameterHolder: ReadableMap? = null, promise: Promise) {
        APLogger.info(TAG, "Layout switch requested: $layoutId")
        // Both URLs are built for the requested layoutId, not for the active layout, because the
        // session is only updated after both files load.
        val jsonUrlBuilder = JsonResourceUrlBuilder()
        val requestedLayoutJsonUrl = jsonUrlBuilder.getUrl(LayoutJsonUrl(layoutId))
        val requestedCellStylesJsonUrl = jsonUrlBuilder.getUrl(CellStylesJsonUrl(layoutId))

        fetchNewLayoutFiles(requestedLayoutJsonUrl, requestedCellStylesJsonUrl, layoutId, promise)
    }

    /**
     * This call falls back to the default layout id when the session has none, so it resolves null
     * only when both stores lack a value.
     */
    @ReactMethod
    fun getCurrentLayoutId(promise: Promise) = promise.resolve(getCurrentLayoutIdFromStorage())

    @ReactMethod
    fun getDefaultLayoutId(promise: Promise) = promise.resolve(getDefaultLayoutIdFromStorage())

    private fun fetchByType(requestedFileType: RequestedFileType, promise: Promise) {
        val jsonUrlBuilder = JsonResourceUrlBuilder()
        // Both vals must be assigned in every branch, which the exhaustive when over the enum
        // guarantees; the last branch returns instead.
        val requestedResourceUrl: String
        val cacheTag: String?

        when (requestedFileType) {
            RequestedFileType.Layout -> {
                requestedResourceUrl = jsonUrlBuilder.getUrl(LayoutJsonUrl(getActiveLayoutId()))
                // This fixed tag does not depend on the layout id, and fetchNewLayoutFiles passes
                // the same tag when it loads a switched layout.
                cacheTag = "default_layout_id_layout"
            }
            RequestedFileType.CellStyles -> {
                requestedResourceUrl = jsonUrlBuilder.getUrl(CellStylesJsonUrl(getActiveLayoutId()))
                cacheTag = "default_layout_id_cell_style"
            }
            RequestedFileType.PipesEndpoint -> {
                // Pipes endpoints and remote configuration have no fixed tag, so their URL becomes
                // the cache key below.
                requestedResourceUrl = jsonUrlBuilder.getUrl(PipesEndpointJsonUrl())
                cacheTag = null
            }
            RequestedFileType.RemoteConfiguration -> {
                requestedResourceUrl = DataLoader.getRemoteConfigurationUrl()
                cacheTag = null
            }
            RequestedFileType.PluginConfigurations, RequestedFileType.Styles -> {
                // TODO Remove not reachable now
                val error = "requested type $requestedFileType should not be fetched after launch"
                APLogger.error(TAG, error)
                promise.reject(TAG, error)
                return
            }
        }

        // A null tag falls back to the URL itself, so every fetch reaches LoaderCache with a
        // non-null key.
        fetchFile(requestedResourceUrl, promise, cacheTag ?: requestedResourceUrl)
    }

    private fun fetchFile(requestedResourceUrl: String, promise: Promise, cacheTag: String) {
        // The coroutine is launched on GlobalScope, so this method returns at once and the promise
        // is settled later on an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                coroutineScope {
                    val file = LoaderCache.default.fetch(requestedResourceUrl, cacheTag).value

                    // A null or empty result is a rejection rather than an empty success.
                    if (file.isNullOrEmpty()) {
                        val rejectError = "not possible to get requested file for url $requestedResourceUrl"

                        APLogger.error(TAG, rejectError)
                        promise.reject(TAG, rejectError)
                    } else {
                        promise.resolve(file)
                    }
                }
            } catch (e: Exception) {
                APLogger.error(TAG, "Failed to get requested file for url $requestedResourceUrl", e)
                promise.reject(TAG, "Failed to get requested file for url $requestedResourceUrl", e)
            }
        }
    }

    private fun fetchNewLayoutFiles(
            layoutJsonEndpoint: String,
            cellStylesJsonEndpoint: String,
            layoutId: String,
            promise: Promise
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Both async blocks only ever set this flag to true, so either failing file is enough
            // to make the switch fail.
            var error = false

            try {
                coroutineScope {
                    // awaitAll waits for both fetches; if one throws, coroutineScope cancels the
                    // other and rethrows into the catch below.
                    listOf(
                            async {
                                val layoutJson = LoaderCache.default.fetch(layoutJsonEndpoint, "default_layout_id_layout").value

                                if (layoutJson.isNullOrEmpty()) {
                                    APLogger.error(TAG, "Failed to load switched layout.json for $layoutJsonEndpoint")
                                    error = true
                                }
                            },
                            async {
                                val quickBrickCellStylesJson =
                                        LoaderCache.default.fetch(cellStylesJsonEndpoint, "default_layout_id_cell_style").value

                                if (quickBrickCellStylesJson.isNullOrEmpty()) {
                                    APLogger.error(TAG, "Failed to load switched cellStyles.json for $cellStylesJsonEndpoint")
                                    error = true
                                }
                            }
                    ).awaitAll()
                }

                // The session is written only after both files loaded, so a failed switch keeps
                // the previous active layout id.
                if (!error) {
                    // Both session keys get the same id; getActiveLayoutId reads active_layout_id,
                    // so later Layout and CellStyles requests use this layout.
                    SessionStorage.set("rivers_configuration_id", layoutId)
                    SessionStorage.set("active_layout_id", layoutId)
                    APLogger.debug(TAG, "Switched layout to $layoutId")
                    promise.resolve(true)
                } else {
                    promise.reject(TAG, "Failed to get switched layout files for layoutId $layoutId")
                }
            } catch (e: Exception) {
                APLogger.error(
                        TAG,
                        "Failed to get switched layout files for layoutId $layoutId, " +
                                "$layoutJsonEndpoint, $cellStylesJsonEndpoint", e
                )
                promise.reject(
                        TAG,
                        "Failed to get switched layout files for layoutId $layoutId, " +
                                "$layoutJsonEndpoint, $cellStylesJsonEndpoint", e
                )
            }
        }
    }

    /**
     * The lookup order is session, then local storage, then the app property. For example, with no
     * session value and "abc" stored as default_layout_id, the result is "abc"; with neither, the
     * riversConfigurationId property is used.
     */
    private fun getActiveLayoutId() =
            getCurrentLayoutIdFromStorage()
                    ?: getDefaultLayoutIdFromStorage()
                    ?: AppData.getProperty("riversConfigurationId")

    private fun getCurrentLayoutIdFromStorage(): String? =
            SessionStorage.get("active_layout_id") ?: getDefaultLayoutIdFromStorage()

    /**
     * A missing or empty value is logged but still returned, so callers decide what to fall back
     * to.
     */
    private fun getDefaultLayoutIdFromStorage(): String? =
            LocalStorage.get("default_layout_id").also {
                if (it.isNullOrEmpty())
                    APLogger.error(TAG, "default_layout_id key is not in local storage, please update app in Zapp")
            }
}
