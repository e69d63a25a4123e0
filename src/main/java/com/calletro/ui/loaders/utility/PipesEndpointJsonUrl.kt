package com.calletro.ui.loaders.utility

/**
 * The pipes endpoints file, endpoints.json.
 */
class PipesEndpointJsonUrl : DownloadableJsonResourceUrlType()
