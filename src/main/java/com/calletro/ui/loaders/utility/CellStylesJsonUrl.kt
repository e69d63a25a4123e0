/*
 * Requests a layout's cell-styles JSON; a null or empty id means the default layout.
 */
package com.calletro.ui.loaders.utility

class CellStylesJsonUrl(val customLayoutId: String? = null) :
    DownloadableJsonResourceUrlType()
