/*
 * Reply to a single delete: only status and message, with no result payload.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListSingleDeleteResponse (

    val status : Boolean,
    val message : String
)
