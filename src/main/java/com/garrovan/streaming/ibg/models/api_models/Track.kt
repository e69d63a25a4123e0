/*
 * Holds one media track entry; every property is nullable, so callers must handle missing values.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Track(
    val file: String?,
    val kind: String?,
    val label: String?,
    val includedInManifest: Boolean?
)
