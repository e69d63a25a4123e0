/*
 * Connects the shared EventBus and React Native in both directions. JS calls postEvent to turn a
 * map of type, source and data into an Event, which is published on the EventBus singleton. JS
 * calls subscribe or unsubscribe to register a subscriberId with the EventBus registry, passing
 * this module as the router. Matching events come back through routeEvent, which rebuilds the same
 * three-field map and emits it to JS under the subscriberId. The emitter is set in initialize, so
 * routing depends on that call having run first.
 */
package com.calletro.reactnative

import com.calletro.eventbus.ReactNativeRegistry
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import eventbus.Event
import eventbus.EventBus

/*
* This module will enable subscription to events in RN and publishing events from RN to native events
* */
class ReactNativeEventBusBridge(context: ReactApplicationContext) : ReactContextBaseJavaModule(context),
    ReactNativeRegistry.IEventRouter {

    /**
     * JS looks up this module by this name, which is taken from TAG.
     */
    override fun getName(): String {
        return TAG
    }

    /*
    * This emitter sends events over the React Native bridge to RN.
    * It is obtained in initialize()
    **/
    private lateinit var emitter: RCTDeviceEventEmitter

    override fun initialize() {
        super.initialize()
        // routeEvent reads this lateinit field, so a call to routeEvent before this assignment
        // throws UninitializedPropertyAccessException.
        emitter = reactApplicationContext.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    /*
    * This method will publish events from RN
    * */
    @ReactMethod
    fun postEvent(params: ReadableMap, resultPromise: Promise) {
        try {
            // If type or source is missing or null, the !! throws, and the catch below turns that
            // into a rejected promise.
            val type = params.getString("type")!!
            val source = params.getString("source")!!
            // Each JS value kind maps to one Java form, and every JS number arrives as a Double,
            // so 3 sent from JS is published as 3.0.
            val data = when (params.getType("data")) {
                ReadableType.Null -> null
                ReadableType.Boolean -> params.getBoolean("data")
                ReadableType.Number -> params.getDouble("data")
                ReadableType.String -> params.getString("data")
                ReadableType.Map -> params.getMap("data")
                ReadableType.Array -> params.getArray("data")
            }
            EventBus.getInstance().publish(Event(data, source, type))
            resultPromise.resolve(true)
        } catch (ex: Exception) {
            resultPromise.reject(ex)
        }
    }

    /**
     * Implements ReactNativeRegistry.IEventRouter, and this instance is handed to the registry in
     * subscribe. Any Number type goes out as a double, and data of any class not listed throws
     * instead of being emitted.
     */
    override fun routeEvent(subscriberId: String, event: Event<*>) {
        val data = WritableNativeMap()
        data.putString("type", event.type)
        data.putString("source", event.source)

        when (event.data) {
            null -> {
                data.putNull("data")
            }
            is String -> {
                data.putString("data", event.data)
            }
            is Number -> {
                data.putDouble("data", event.data.toDouble())
            }
            is Boolean -> {
                data.putBoolean("data", event.data)
            }
            is ReadableArray -> {
                data.putArray("data", event.data)
            }
            is ReadableMap -> {
                data.putMap("data", event.data)
            }
            else -> {
                throw Exception("Unexpected type passed ${(event.data)!!::class.java.canonicalName}")
            }
        }
        // The subscriberId is used as the event name, so JS listeners must register on that id to
        // receive this map.
        emitter.emit(subscriberId, data)
    }

    /*
  *subscriberId => Unique key of the subscriber
  *eventDiscriminator => Describes the events the subscriber registers for
  * */
    @ReactMethod
    fun subscribe(subscriberId: String, eventDiscriminator: ReadableMap, resultPromise: Promise) {
        // The discriminator map and the promise are passed to the registry unchanged, and this
        // method never settles the promise itself.
        EventBus.getRegistry().subscribe(subscriberId, eventDiscriminator, this, resultPromise)
    }

    /*
    * Unsubscribe will clear the event listeners of the given subscriberId
    * */
    @ReactMethod
    fun unsubscribe(subscriberId: String, resultPromise: Promise) {
        EventBus.getRegistry().unsubscribe(subscriberId, resultPromise)
    }

    companion object {
        const val TAG = "ReactNativeEventBusBridge"
    }

}
