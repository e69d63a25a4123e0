/*
 * Bundles a message, a Long code and a non-null SignUpData result.
 */
package com.garrovan.streaming.ibg.models.api_models

data class SignUpError(
    val message: String,
    val code: Long,
    val result: SignUpData
)
