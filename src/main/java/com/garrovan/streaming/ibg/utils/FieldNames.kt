/*
 * Holds one string constant, the label text of the search field.
 */
package com.garrovan.streaming.ibg.utils

object FieldNames {
    const val SEARCH_FIELD = "Search Field"
}
