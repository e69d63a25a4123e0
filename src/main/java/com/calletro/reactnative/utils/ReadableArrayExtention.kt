package com.calletro.reactnative.utils

import com.facebook.react.bridge.ReadableArray

/**
 * Transform React Native's [ReadableArray] to [List]
 *
 * @return [List] object
 */
@Suppress("UNCHECKED_CAST")
fun <T> ReadableArray.toList(): List<T> {
    val result = ArrayList<T>()

    val arrayList = this.toArrayList()

    arrayList.forEach {
        // The cast is unchecked, so a wrong T only fails later when the element is used.
        result.add(it as T)
    }

    return result
}
