/*
 * Reports a match and gives a string rewritten with rename.
 */
package com.calletro.analytics.mapper

interface IMatcher {
    fun matches(): Boolean

    fun replaceAll(rename: String): String
}
