/*
 * Casting and sharing flags, plus four nullable list or playlist fields whose type is left as
 * Any?.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Features(
    val continueWatchingList: Any?,
    val enableCasting: Boolean,
    val enableSharing: Boolean,
    val favoritesList: Any?,
    val recommendationsPlaylist: Any?,
    val searchPlaylist: Any?
)
