/*
 * Turns a resource request into a download url through APAppMetaData builders, and picks a layout
 * id when the request has none. A layout request falls back to a fixed name: tablet_layout on a
 * tablet with a tablet cell-styles url set, otherwise layout. A cell-styles request falls back to
 * the id parsed from that url on tablets, otherwise to the riversConfigurationId property.
 */
package com.calletro.ui.loaders.utility

import com.calletro.util.AppData
import com.calletro.util.OSUtil
import com.calletro.zapp.model.APAppMetaData

class JsonResourceUrlBuilder {

    companion object {
        const val DEFAULT_MOBILE_LAYOUT = "layout"
        const val DEFAULT_TABLET_LAYOUT = "tablet_layout"
    }

    // Extracts the layout id from a ".../layouts/<id>/cell_styles.json" url
    private fun parseTabletLayoutIdFromConfig(): String? {
        val tabletLayoutUrl =
            AppData.getProperty("tablet_cell_styles_url", "")

        // For ".../layouts/abc/cell_styles.json" this gives "abc"; an unset property gives an
        // empty string, so the method returns null.
        val extractedLayoutId =
            tabletLayoutUrl.substringAfter("layouts/").substringBefore("/cell_styles.json")

        return if (extractedLayoutId.isNotEmpty()) {
            extractedLayoutId
        } else {
            null
        }
    }

    private fun resolveTabletLayout(): String? {
        val isTablet = OSUtil.isTablet()

        if (!isTablet) return null

        // Only whether the url is set matters here, not the id inside it.
        val tabletCellsUrlExist = AppData.getProperty(
            "tablet_cell_styles_url",
            ""
        ).isNotEmpty()

        return if (tabletCellsUrlExist) {
            DEFAULT_TABLET_LAYOUT
        } else {
            null
        }
    }

    fun getDefaultLayoutId(): String {
        if (OSUtil.isTablet()) {
            // A tablet with no parsable id falls through to the shared configuration id.
            parseTabletLayoutIdFromConfig()?.let {
                return it
            }
        }

        return AppData.getProperty("riversConfigurationId")
    }

    fun getUrl(type: DownloadableJsonResourceUrlType): String =
        when (type) {
            is LayoutJsonUrl -> {
                // A null or empty id picks a default; for example, a phone request with no id asks
                // for layout.json under layouts.
                val layoutId = type.customLayoutId.isNullOrEmpty().let {
                    if (it) {
                        resolveTabletLayout() ?: DEFAULT_MOBILE_LAYOUT
                    } else {
                        type.customLayoutId
                    }
                }
                APAppMetaData.buildUrl("layouts", "$layoutId.json")
            }

            is CellStylesJsonUrl -> {
                // Unlike layouts, the default here is a parsed or configured id, not a fixed name.
                val layoutId =
                    type.customLayoutId.isNullOrEmpty().let {
                        if (it) {
                            getDefaultLayoutId()
                        } else {
                            type.customLayoutId
                        }
                    }
                APAppMetaData.buildCellStylesUrl(layoutId, "cell_styles.json")
            }

            is PipesEndpointJsonUrl ->
                APAppMetaData.buildPipesEndpointUrl("endpoints.json")
        }
}
