/*
 * Pairs an email and a phone number, both required and non-null, in one request.
 */
package com.garrovan.streaming.ibg.models.api_models

data class UserExistRequest(val email:String, val phoneNumber:String )
