/*
 * Recursively converts plain Kotlin maps and lists into React Native native maps and arrays,
 * choosing a typed put or push from each value's runtime type. toRN(map) and toRN(list) call each
 * other for nested containers, so a tree of any depth converts in one call. Every number is stored
 * as a double. test() runs a fixed sample through toRN and throws when the printed result differs
 * from an expected string.
 */
package com.calletro.reactnative.utils

import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

object ContainersUtil {

    fun test() {
        val map = mapOf<String, Any?>(
                "int" to 1,
                "float" to 2.0f,
                "double" to 2.0,
                "string" to "value",
                "null" to null,
                "map" to mapOf(
                        "int" to 1,
                        "float" to 2.0f,
                        "double" to 2.0,
                        "string" to "value",
                        "array" to listOf(1, 1.0f, 1.0, "string")
                ),
                "array" to listOf(
                        1,
                        1.0f,
                        1.0,
                        "string",
                        null,
                        mapOf(
                                "int" to 1,
                                "float" to 2.0f,
                                "double" to 2.0,
                                "string" to "value"
                        )
                )
        )



      val rnMap =   toRN(map)

        // The comparison is exact text, so it depends on the key order and number formatting of
        // the native map's toString; ints and floats print as 1 and 2 because toRN stored each one
        // as a double.
        Check(rnMap.toString() == "{ NativeMap: {\"array\":[1,1,1,\"string\",null,{\"string\":\"value\",\"double\":2,\"float\":2,\"int\":1}],\"map\":{\"array\":[1,1,1,\"string\"],\"string\":\"value\",\"double\":2,\"float\":2,\"int\":1},\"null\":null,\"string\":\"value\",\"double\":2,\"float\":2,\"int\":1} }" ,"toRn output mismatch")
    }

    /**
     * Throws a plain Exception carrying message when test is false; only test() calls it.
     */
    private fun Check(test:Boolean, message:String) {
        if(!test) throw Exception(message)
    }

    fun toRN(map: Map<String, Any?>): WritableNativeMap {
        val outputMap = WritableNativeMap()
        map.forEach {
            // Null is matched first, so the !! in the else branch cannot fail. Any Number, e.g.
            // Int 1 or Float 2.0f, goes through putDouble as 1.0 or 2.0. A nested Map is cast to
            // String keys without a check.
            when (val value = it.value) {
                null -> outputMap.putNull(it.key)
                is String -> outputMap.putString(it.key, value)
                is Number -> outputMap.putDouble(it.key, value.toDouble())
                is Boolean -> outputMap.putBoolean(it.key, value)
                is List<*> -> outputMap.putArray(
                        it.key,
                        toRN(value)
                )
                is Map<*, *> -> outputMap.putMap(it.key, toRN(value as Map<String, Any?>))
                else -> throw Exception("Unexpected type passed " + it.value!!::class.java.canonicalName)
            }
        }
        return outputMap
    }


    /**
     * Works like the map version for each element and keeps list order. An element of any other
     * type, such as a Char, aborts the whole conversion with an Exception naming its class.
     */
    fun toRN(list: List<*>): WritableNativeArray {
        val array = WritableNativeArray()
        list.forEach {
            when (it) {
                null -> array.pushNull()
                is String -> array.pushString(it)
                is Number -> array.pushDouble(it.toDouble())
                is Boolean -> array.pushBoolean(it)
                is List<*> -> array.pushArray(toRN(it))
                is Map<*, *> -> array.pushMap(toRN(it as Map<String, Any?>))
                else -> throw Exception("Unexpected type passed " + it!!::class.java.canonicalName)
            }
        }
        return array
    }


}
