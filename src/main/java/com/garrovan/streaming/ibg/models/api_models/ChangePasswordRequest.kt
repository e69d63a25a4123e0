/*
 * Carries the old, new and confirmation passwords, each serialized by Gson under its own property
 * name.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("oldPassword")
    val oldPassword : String,

    @SerializedName("newPassword")
    val newPassword : String,

    @SerializedName("confirmNewPassword")
    val confirmNewPassword : String
)
