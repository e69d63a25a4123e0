/*
 * Converts org.json trees into React Native writable maps and arrays. jsonArrayToWritableArray and
 * jsonObjectToWritableMap walk their input and pass each element to pushToReactArray or
 * pushToReactMap. Those two pick a typed push or put from the runtime class and call back into the
 * converters for a nested JSONObject or JSONArray. Every member sits in a companion object marked
 * @JvmStatic, so Java can call them as static methods.
 */
package com.calletro.reactnative.utils

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

import org.json.JSONArray
import org.json.JSONObject

class DataUtils {

    companion object {

        @JvmStatic
        fun jsonArrayToWritableArray(json: JSONArray): WritableArray {
            val array: WritableArray = WritableNativeArray()
            var i = 0
            val size = json.length()
            // Indexes from 0 to length() - 1, so the output keeps the JSON order; an empty
            // JSONArray yields an empty array.
            while (i < size) {
                pushToReactArray(array, json[i])
                i++
            }
            return array
        }

        @JvmStatic
        fun jsonObjectToWritableMap(json: JSONObject): WritableMap {
            val map: WritableMap = WritableNativeMap()
            val i: Iterator<*> = json.keys()
            while (i.hasNext()) {
                // JSONObject keys are strings, so this cast holds; entry order follows the keys
                // iterator.
                val key = i.next() as String
                pushToReactMap(map, key, json.get(key))
            }
            return map
        }

        /**
         * A value that matches no branch is skipped, so the
         * array gets no element for it and later items shift down.
         */
        @JvmStatic
        fun pushToReactArray(array: WritableArray, o: Any?) {
            // JSONObject.NULL is the JSON null sentinel and is checked alongside null, so both
            // become pushNull. Double is tested before Int and Number: a Double keeps full
            // precision, an Int stays an int, and any other Number, such as a Long 5, falls to
            // pushDouble(5.0).
            if (o == null || o == JSONObject.NULL) {
                array.pushNull()
            } else if (o is Double) {
                array.pushDouble(o)
            } else if (o is Int) {
                array.pushInt(o)
            } else if (o is Number) {
                array.pushDouble(o.toDouble())
            } else if (o is Boolean) {
                array.pushBoolean(o)
            } else if (o is WritableMap) {
                array.pushMap(o)
            } else if (o is WritableArray) {
                array.pushArray(o)
            } else if (o is String) {
                array.pushString(o)
            } else if (o is JSONObject) {
                array.pushMap(jsonObjectToWritableMap(o))
            } else if (o is JSONArray) {
                array.pushArray(jsonArrayToWritableArray(o))
            }
        }

        @JvmStatic
        fun pushToReactMap(map: WritableMap, key: String, o: Any?) {
            // Uses the same branch order as pushToReactArray; a value that matches no branch
            // leaves the key out of the map instead of putting null.
            if (o == null || o == JSONObject.NULL) {
                map.putNull(key)
            } else if (o is Double) {
                map.putDouble(key, o)
            } else if (o is Int) {
                map.putInt(key, o)
            } else if (o is Number) {
                map.putDouble(key, o.toDouble())
            } else if (o is Boolean) {
                map.putBoolean(key, o)
            } else if (o is WritableMap) {
                map.putMap(key, o)

            } else if (o is WritableArray) {
                map.putArray(key, o)
            } else if (o is String) {
                map.putString(key, o)
            } else if (o is JSONObject) {
                map.putMap(key, jsonObjectToWritableMap(o))
            } else if (o is JSONArray) {
                map.putArray(key, jsonArrayToWritableArray(o))
            }
        }

    }
}
