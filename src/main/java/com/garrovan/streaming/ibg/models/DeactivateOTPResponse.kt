/*
 * Response with required message; status defaults false and error null.
 */
package com.garrovan.streaming.ibg.models

import com.garrovan.streaming.ibg.models.api_models.Error

data class DeactivateOTPResponse(
    val status: Boolean = false,  // status of the response
    val message: String,
    val error: Error? = null

)
