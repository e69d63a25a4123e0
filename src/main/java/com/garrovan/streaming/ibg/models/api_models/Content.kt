/*
 * Describes one content item: nullable id, title, type and two boolean flags.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Content(
    val contentId: String?,
    val enableText: Boolean,
    val featured: Boolean,
    val title: String,
    val type: String
)
