/*
 * Carries a status flag, a message and a notification result, all declared non-null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class UpdateNotificationPreferenceResponse(
   val status: Boolean,
   val message: String,
   val result: ResultNotify,
)
