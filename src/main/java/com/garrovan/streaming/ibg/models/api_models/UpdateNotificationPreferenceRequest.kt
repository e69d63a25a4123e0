/*
 * Wraps the notification settings as the only field of an update request body.
 */
package com.garrovan.streaming.ibg.models.api_models

data class UpdateNotificationPreferenceRequest(
    val settings: SettingsNotifReq
)
