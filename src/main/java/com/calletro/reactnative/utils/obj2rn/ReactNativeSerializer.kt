/*
 * Passes null, strings, numbers and booleans to React Native unchanged; any other object is
 * streamed by Gson into a ReactNativeWriter, whose get() gives the result.
 */
package com.calletro.reactnative.utils.obj2rn

import com.calletro.util.serialization.SerializationUtils

object ReactNativeSerializer {

    @JvmStatic
    fun toRN(obj: Any?): Any? {
        return when {
            obj == null -> null
            obj is String || obj is Number || obj is Boolean -> obj
            else -> ReactNativeWriter().let {
                SerializationUtils.getGson().toJson(obj, obj::class.java, it)
                it.get()
            }
        }
    }
}
