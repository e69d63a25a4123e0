package com.garrovan.streaming.ibg.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.util.Collections
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's view of AppsFlyer's logEvent (its instance class in af-android-sdk 6.13.0): the SDK
 * keeps event values only in the request it sends to its servers, so this notes each call and then
 * hands it to the SDK's own logEvent.
 */
@Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
class ShadowAppsFlyer {
    @RealObject
    private lateinit var realAppsFlyer: AppsFlyerLib

    @Implementation
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        LOGGED.add(eventName to eventValues)
        reflector(AppsFlyerReflector::class.java, realAppsFlyer).logEvent(context, eventName, eventValues)
    }

    @ForType(className = "com.appsflyer.internal.AFb1vSDK")
    interface AppsFlyerReflector {
        @Direct
        fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?)
    }

    companion object {
        val LOGGED: MutableList<Pair<String, Map<String, Any>?>> = Collections.synchronizedList(mutableListOf())
    }
}
