/*
 * Converts values from the React Native bridge into objects of a requested class. Plain strings,
 * numbers and booleans are cast directly. A ReadableArray or ReadableMap is first rebuilt as a
 * Gson JsonArray or JsonObject by the mutually recursive arrayToJson and mapToJson, then bound to
 * the class by the Gson from SerializationUtils. Any other value throws IllegalArgumentException.
 */
package com.calletro.reactnative.utils.obj2rn

import com.calletro.util.serialization.SerializationUtils
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object ReactNativeDeserializer {

    /**
     * Reads the target class from the reified type argument, so Kotlin callers can write
     * fromRN<Foo>(value).
     */
    @JvmStatic
    inline fun <reified T : Any> fromRN(obj: Any?): T? {
        return fromRN(obj, T::class.java)
    }

    @JvmStatic
    fun <T : Any> fromRN(obj: Any?, classOfT: Class<T>): T? {
        if (obj == null) {
            return null
        }
        // Plain values are passed through unchanged
        if (classOfT == String::class.java) {
            // T is erased, so these casts check nothing here; a value of another type fails with
            // ClassCastException where the caller uses the result.
            return obj as T
        }
        if (classOfT == Int::class.javaObjectType) {
            return obj as T
        }
        if (classOfT == Long::class.javaPrimitiveType || classOfT == Long::class.javaObjectType) {
            return obj as T
        }
        if (classOfT == Double::class.javaPrimitiveType || classOfT == Double::class.javaObjectType) {
            return obj as T
        }
        if (classOfT == Float::class.javaPrimitiveType || classOfT == Float::class.javaObjectType) {
            return obj as T
        }
        if (classOfT == Boolean::class.javaPrimitiveType || classOfT == Boolean::class.javaObjectType) {
            return obj as T
        }
        // A plain value asked for as any other class reaches the exception below.
        if (obj is ReadableArray) {
            return deserializeArray(obj, classOfT)
        }
        if (obj is ReadableMap) {
            return deserializeMap(obj, classOfT)
        }

        throw IllegalArgumentException("Unsupported type ${obj::class.java.name}")
    }

    /**
     * Copies each element in index order, recursing into nested containers; a type outside the
     * listed cases adds nothing, so the result can be shorter than the input.
     */
    @JvmStatic
    fun arrayToJson(readableArray: ReadableArray?): JsonArray? {
        if (readableArray == null) {
            return null
        }
        val result = JsonArray()
        for (i in 0 until readableArray.size()) {
            when (readableArray.getType(i)) {
                ReadableType.Null -> result.add(JsonNull.INSTANCE)
                ReadableType.Boolean -> result.add(readableArray.getBoolean(i))
                // Every number is read as a double, so an integer 3 is stored as 3.0.
                ReadableType.Number -> result.add(readableArray.getDouble(i))
                ReadableType.String -> result.add(readableArray.getString(i))
                ReadableType.Map -> result.add(mapToJson(readableArray.getMap(i)))
                ReadableType.Array -> result.add(arrayToJson(readableArray.getArray(i)))
                else -> Unit
            }
        }
        return result
    }

    /**
     * Uses the same per-type rules as arrayToJson, keyed by name; a null map gives null and an
     * empty map gives an empty JsonObject.
     */
    @JvmStatic
    fun mapToJson(readableMap: ReadableMap?): JsonObject? {
        if (readableMap == null) {
            return null
        }
        val result = JsonObject()
        val iterator = readableMap.keySetIterator()
        if (!iterator.hasNextKey()) {
            return result
        }
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (readableMap.getType(key)) {
                ReadableType.Null -> result.add(key, JsonNull.INSTANCE)
                ReadableType.Boolean -> result.addProperty(key, readableMap.getBoolean(key))
                ReadableType.Number -> result.addProperty(key, readableMap.getDouble(key))
                ReadableType.String -> result.addProperty(key, readableMap.getString(key))
                ReadableType.Map -> result.add(key, mapToJson(readableMap.getMap(key)))
                ReadableType.Array -> result.add(key, arrayToJson(readableMap.getArray(key)))
                else -> Unit
            }
        }
        return result
    }

    /**
     * Binding follows the configuration of the shared Gson instance.
     */
    @JvmStatic
    fun <T> deserializeArray(obj: ReadableArray, classOfT: Class<T>): T {
        val array = arrayToJson(obj)
        return SerializationUtils.getGson().fromJson(array, classOfT)
    }

    @JvmStatic
    fun <T> deserializeMap(obj: ReadableMap, classOfT: Class<T>): T {
        val map = mapToJson(obj)
        return SerializationUtils.getGson().fromJson(map, classOfT)
    }
}
