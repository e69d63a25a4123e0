/*
 * Groups the app lookup lists; with no annotations, JSON keys must equal the property names,
 * deactivate_reason included.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.garrovan.streaming.ibg.models.DeactivateReason

data class AppDataResult (
    val gender: List<Gender>,
    val genre: List<Genre>,
    val playlist: List<AppDataPlaylist>,
    val deactivate_reason: List<DeactivateReason>
)
