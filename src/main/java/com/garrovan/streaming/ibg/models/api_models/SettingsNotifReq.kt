/*
 * Carries four preference flags as non-null booleans, all required.
 */
package com.garrovan.streaming.ibg.models.api_models

data class SettingsNotifReq(
    val appNotifications: Boolean,
    val downloadOverWifi: Boolean,
    val autoPlayNext: Boolean,
    val emailNotifications: Boolean
)
