/*
 * A Retrofit service that sends a batch of log events in one POST and returns the response body as
 * a String.
 */
package com.calletro.plugin.xray.remoteprovision

import event.LogEvent as Event
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IIPLogger {

    @POST("postBatchEvents")
    fun logBatch(@Body events: List<Event>): Call<String>
}
