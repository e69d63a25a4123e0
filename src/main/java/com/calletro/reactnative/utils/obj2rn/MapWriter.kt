/*
 * Builds a React Native WritableNativeMap one entry at a time for ReactNativeWriter. name() stores
 * a key, and the next put or putNull stores its value under that key and clears it. get() and
 * name() throw IllegalStateException while a key is still waiting for its value, so calls must
 * alternate between name and a value.
 */
package com.calletro.reactnative.utils.obj2rn

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

class MapWriter : ReactNativeWriter.IWriter {

    private val map: WritableMap = WritableNativeMap()
    private var pendingName: String? = null

    // Returns the name set by name() and clears it for the next entry
    private fun takePendingName(): String {
        // A put with no name() before it fails here with a NullPointerException.
        val name = pendingName!!
        pendingName = null
        return name
    }

    override fun get(): Any {
        if (pendingName != null) {
            throw IllegalStateException("Map object is not closed")
        }
        return map
    }

    override fun name(name: String) {
        if (pendingName != null) {
            throw IllegalStateException("Another name is pending")
        }
        pendingName = name
    }

    override fun put(value: String) {
        map.putString(takePendingName(), value)
    }

    override fun put(value: Double) {
        map.putDouble(takePendingName(), value)
    }

    override fun put(value: Int) {
        map.putInt(takePendingName(), value)
    }

    override fun put(value: Boolean) {
        map.putBoolean(takePendingName(), value)
    }

    override fun put(value: WritableMap) {
        map.putMap(takePendingName(), value)
    }

    override fun put(value: WritableArray) {
        map.putArray(takePendingName(), value)
    }

    override fun putNull() {
        map.putNull(takePendingName())
    }
}
