/*
 * Turns on remote logging from a PIN typed on the logging screen. The PIN and the install's UUID
 * go by Retrofit to the bucket service. The token and key of the returned bucket are written into
 * a copy of the xray plugin's settings, which is then applied. Failures are only logged.
 */
package com.calletro.plugin.xray.ui

import androidx.appcompat.app.AppCompatActivity
import com.calletro.identityservice.UUIDUtil
import com.calletro.plugin.xray.XRayPlugin
import com.calletro.plugin.xray.remoteprovision.BucketActivation
import com.calletro.plugin.xray.remoteprovision.IZapp
import com.calletro.plugin.xray.remoteprovision.XrayEvent
import com.calletro.util.APLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hosts the xray logging screens.
 */
class LogActivity : AppCompatActivity() {

    /**
     * Activates remote logging with the PIN: the bucket it opens gives the settings their token
     * and key.
     */
    fun applyPin(pin: String) {
        // Without an initiated xray plugin no request is sent.
        val plugin = XRayPlugin.getInstance() ?: return
        // A new Retrofit client is built on each call. enqueue runs the request off the calling
        // thread and returns at once.
        Retrofit.Builder()
            .baseUrl(IZapp.BUCKET_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IZapp::class.java)
            .activateBucket(XrayEvent(pin, UUIDUtil.getUUID()))
            .enqueue(object : Callback<BucketActivation> {
                override fun onResponse(call: Call<BucketActivation>, response: Response<BucketActivation>) {
                    val activation = response.body()
                    // A non-2xx status or an empty body leaves the settings unchanged.
                    if (!response.isSuccessful || activation == null) {
                        APLogger.error(TAG, "Bucket activation failed: ${response.code()}")
                        return
                    }
                    // The plugin hands out a copy, so the edits count only once applySettings
                    // publishes them to observers of the settings LiveData.
                    val settings = plugin.getEffectiveSettings()
                    settings.remoteLogToken = activation.token
                    settings.remoteLogKey = activation.key
                    plugin.applySettings(settings)
                }

                override fun onFailure(call: Call<BucketActivation>, t: Throwable) {
                    APLogger.error(TAG, "Bucket activation failed", t)
                }
            })
    }

    companion object {
        private const val TAG = "LogActivity"
    }
}
