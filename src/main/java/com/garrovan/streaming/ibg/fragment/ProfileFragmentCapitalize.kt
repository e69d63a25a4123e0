/*
 * Uppercases only the first character using the root locale, and returns an empty string
 * unchanged.
 */
package com.garrovan.streaming.ibg.fragment

import java.util.Locale

fun ProfileFragment.capitalizeFirstLetter(text: String): CharSequence {
    return if (text.isNotEmpty()) {
        text[0].toString().uppercase(Locale.ROOT) + text.substring(1)
    } else {
        text
    }
}
