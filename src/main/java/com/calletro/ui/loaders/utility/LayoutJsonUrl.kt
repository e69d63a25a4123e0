/*
 * Requests a layout JSON; a null or empty id selects a fixed default name.
 */
package com.calletro.ui.loaders.utility

class LayoutJsonUrl(val customLayoutId: String? = null) : DownloadableJsonResourceUrlType()
