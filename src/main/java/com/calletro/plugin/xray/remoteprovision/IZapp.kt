/*
 * A Retrofit service that posts an XrayEvent to activate a bucket and returns a call that yields
 * the resulting BucketActivation.
 */
package com.calletro.plugin.xray.remoteprovision

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IZapp {

    /** Activates a bucket. */
    @POST("bucket_activations")
    fun activateBucket(@Body event: XrayEvent): Call<BucketActivation>


    companion object {
        // The trailing slash means that relative paths such as bucket_activations resolve under
        // apps/ when this is used as a Retrofit base URL.
        const val BUCKET_URL = "https://platform.example/api/v1/apps/"
    }
}
