/*
 * Models a configuration response with site identity, styling, features, assets and content, plus
 * schedule, player, menu and custom data kept loosely typed as Any.
 */
package com.garrovan.streaming.ibg.models.api_models

data class JWConfigResponse (
    val adSchedule: Any?,
    val analyticsToken: String,
    val assets: Assets,
    val content: List<Content>,
    val custom: Map<String, Any>,
    val description: String,
    val features: Features,
    val integrations: Map<String, Any>,
    val menu: List<Any>,
    val player: Any?,
    val siteId: String,
    val siteName: String,
    val styling: Styling,
    val version: String
)
