/*
 * Reply to a bulk delete: a status flag, a message and a ResultDelete payload.
 */
package com.garrovan.streaming.ibg.models.api_models

data class MyListBulkDeleteResponse (

    val status : Boolean,
    val message : String,
    val result : ResultDelete
)
