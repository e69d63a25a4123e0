/*
 * Fills the loader cache with layout, cell style and pipes endpoint JSON. initialize hands a
 * LayoutLoader to DataLoader as its delegate, and DataLoader then calls onStart and
 * onRemoteConfigurationAvailable on it. Each load builds a URL with JsonResourceUrlBuilder and
 * fetches it through LoaderCache.default. The remote configuration step reads the
 * "default_layout_id" value kept in LocalStorage, and may also write it.
 */
package com.calletro.ui.loaders

import android.content.Context
import com.calletro.loader.LoaderCache
import com.calletro.storage.LocalStorage
import com.calletro.ui.loaders.utility.CellStylesJsonUrl
import com.calletro.ui.loaders.utility.JsonResourceUrlBuilder
import com.calletro.ui.loaders.utility.LayoutJsonUrl
import com.calletro.ui.loaders.utility.PipesEndpointJsonUrl
import com.calletro.util.APLogger
import com.calletro.zapp.quickbrick.loader.DataLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object AppDataLoader {
    private const val TAG = "AppDataLoader"

    /**
     * Layout and cell style fetches use these fixed cache keys. The pipes endpoint fetch uses its
     * own URL as its key instead.
     */
    const val CACHE_KEY_LAYOUT = "default_layout_id_layout"
    const val CACHE_KEY_CELL_STYLES = "default_layout_id_cell_style"

    @JvmStatic
    fun initialize(context: Context) = DataLoader.initialize(context, LayoutLoader())

    internal class LayoutLoader : DataLoader.IDataLoaderDelegate {
        // With a null layoutId the URL is built without a custom id. The first component of the
        // fetch result is returned as the layout JSON string.
        fun loadLayoutJson(layoutId: String? = null): String {
            val url =
                JsonResourceUrlBuilder()
                    .getUrl(
                        LayoutJsonUrl(
                            customLayoutId = layoutId,
                        ),
                    )
            return LoaderCache.default
                .fetch(url, CACHE_KEY_LAYOUT)
                .component1()
        }

        // Unlike loadLayoutJson, this discards the fetched value, so the call only fills the
        // cache.
        fun loadCellStylesJson(layoutId: String? = null) {
            val url =
                JsonResourceUrlBuilder().getUrl(
                    CellStylesJsonUrl(
                        customLayoutId = layoutId,
                    ),
                )
            LoaderCache.default.fetch(url, CACHE_KEY_CELL_STYLES).component1()
        }

        private fun loadPipesEndpointJson() {
            val url =
                JsonResourceUrlBuilder().getUrl(
                    PipesEndpointJsonUrl(),
                )
            LoaderCache.default.fetch(url, url).component1()
        }

        override fun onStart() {
            // Failures are logged and swallowed, so start-up goes on even if the pipes endpoint
            // was not cached.
            try {
                loadPipesEndpointJson()
            } catch (e: Exception) {
                APLogger.error(TAG, "Failed to cache json", e)
            }
        }

        override fun onRemoteConfigurationAvailable(remoteConfig: JSONObject) {
            // Blocks the calling thread until the layout work below finishes or fails.
            runBlocking {
                try {
                    coroutineScope {
                        var defaultLayoutId =
                            LocalStorage.get("default_layout_id")
                        // When no id is stored, the default layout is fetched without one. Its
                        // "id" field is read and saved, and then cell styles are fetched for that
                        // id, one step after another. For example, a layout JSON with id "home"
                        // stores "home" and then fetches cell styles for "home".
                        if (defaultLayoutId.isNullOrEmpty()) {
                            APLogger.warn(TAG, "Default layout id is missing, caching back compat file")
                            val layoutJson = loadLayoutJson()
                            defaultLayoutId = JSONObject(layoutJson).getString("id")
                            LocalStorage.set("default_layout_id", defaultLayoutId)
                            loadCellStylesJson(layoutId = defaultLayoutId)
                            APLogger.debug(TAG, "Cached back compat layout $defaultLayoutId")
                            // Leaves only the coroutineScope and skips the async branch below, so
                            // the "Cached default layout" log is not written on this path.
                            return@coroutineScope
                        }

                        // Both fetches start as children of this scope. If one throws,
                        // coroutineScope cancels the other and rethrows into the catch below.
                        val layoutJsonDeferred =
                            async { loadLayoutJson(layoutId = defaultLayoutId) }
                        val cellStylesJsonDeferred =
                            async { loadCellStylesJson(layoutId = defaultLayoutId) }
                        awaitAll(layoutJsonDeferred, cellStylesJsonDeferred)

                        APLogger.debug(TAG, "Cached default layout $defaultLayoutId")
                    }
                } catch (e: Exception) {
                    // Also catches the JSON error raised when the back-compat layout JSON has no
                    // "id" field.
                    APLogger.error(TAG, "AppDataLoader cache error", e)
                }
            }
        }
    }
}
