/*
 * Same four required non-null flags as SettingsNotifReq, in order.
 */
package com.garrovan.streaming.ibg.models.api_models

data class SettingsNotify(
    val appNotifications: Boolean,
    val downloadOverWifi: Boolean,
    val autoPlayNext: Boolean,
    val emailNotifications: Boolean
)
