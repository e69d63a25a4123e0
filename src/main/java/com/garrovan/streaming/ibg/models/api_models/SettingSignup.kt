/*
 * Carries a single app-notifications preference flag.
 */
package com.garrovan.streaming.ibg.models.api_models

data class SettingSignup(
    val appNotifications: Boolean
)
