/*
 * Describes an account record; Gson SerializedName annotations map the snake_case JSON keys onto
 * camelCase properties.
 */
package com.garrovan.streaming.ibg.models.api_models

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? accept any JSON value or null, and socialAppsMetadata is an untyped list,
 * so callers must cast before use. Gson does not enforce Kotlin nullability, so a missing key can
 * still leave a non-null property null.
 */
data class User(
    val id: Long,
    val uuid: String,
    val email: String,
    val username: String,
    @SerializedName("full_name") val fullName: String,
    val referrer: String,
    val metadata: Metadata,
    @SerializedName("social_apps_metadata") val socialAppsMetadata: List<Any>,
    val roles: List<String>,
    val completed: Boolean,
    @SerializedName("merchant_id") val merchantId: Long,
    @SerializedName("merchant_uuid") val merchantUuid: String,
    @SerializedName("organisation_id") val organisationId: Long,
    @SerializedName("tenant_id") val tenantId: Long,
    @SerializedName("tenant_uuid") val tenantUuid: String,
    @SerializedName("jw_customer_id") val jwCustomerId: Any?,
    @SerializedName("jw_property_id") val jwPropertyId: Any?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("date_of_birth") val dateOfBirth: Any?
)
