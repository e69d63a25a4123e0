/*
 * Reply to a list fetch; result holds one MyListResult, not a collection.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListResponse (

    val status : Boolean,
    val message : String,
    val result : MyListResult
)
