/*
 * Fills a React Native array for ReactNativeWriter. Each put appends its value at the end, in call
 * order. get returns the array itself, so values put later still appear in it.
 */
package com.calletro.reactnative.utils.obj2rn

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray

class ArrayWriter : ReactNativeWriter.IWriter {

    private val array: WritableArray = WritableNativeArray()

    override fun get(): Any = array

    /**
     * A name call means the caller expected a map entry, so this fails instead of quietly dropping
     * the name.
     */
    override fun name(name: String) {
        // Array entries have no names.
        throw IllegalStateException("Name $name inside an array")
    }

    override fun put(value: String) {
        array.pushString(value)
    }

    override fun put(value: Double) {
        array.pushDouble(value)
    }

    override fun put(value: Int) {
        array.pushInt(value)
    }

    override fun put(value: Boolean) {
        array.pushBoolean(value)
    }

    override fun put(value: WritableMap) {
        array.pushMap(value)
    }

    override fun put(value: WritableArray) {
        array.pushArray(value)
    }

    override fun putNull() {
        array.pushNull()
    }
}
