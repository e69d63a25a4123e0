/*
 * Guesses the typed value a string stands for. It tries Int, Double, Boolean, a non-empty
 * JSONArray and a non-empty JSONObject in that order, and otherwise returns the original string.
 */
package com.calletro.reactnative.utils

import android.util.Log

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object StringMapper {
    fun getRealTypeFromString(value: String?): Any? {
        if (value == null || value.isEmpty()) {
            return null
        }
        // Int is tried first, so "42" gives Int 42, while "42.5" and "3000000000" fall through to
        // Double.
        val intValue = value.toIntOrNull()
        if (intValue != null) {
            return intValue
        }
        val doubleValue = value.toDoubleOrNull()
        if (doubleValue != null) {
            return doubleValue
        }
        if (value.equals("true", true) || value.equals("false", true)) {
            return value.toBoolean()
        }
        try {
            val jsonArray = JSONArray(value)
            // An empty "[]" is not returned here; the JSONObject attempt then fails too, so "[]"
            // comes back as the plain string, and so does "{}".
            if (jsonArray.length() > 0) {
                return jsonArray
            }
        } catch (ignored: JSONException) {
            Log.i("ReactNativePluginBridge", "Value ${value} is not a JSONArray")
        }
        try {
            val jsonObject = JSONObject(value)
            if (jsonObject.length() > 0) {
                return jsonObject
            }
        } catch (ignored: JSONException) {
            Log.i("ReactNativePluginBridge", "Value ${value} is not a JSONObject")
        }
        return value
    }
}
