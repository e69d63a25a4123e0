/*
 * Gives callers regex matching and replacement through IMatcher whatever the engine: compile uses
 * java.util.regex on SDK levels above O and the com.google.code.regexp library otherwise. Each
 * wrapper builds a fresh matcher per input string and delegates matches and replaceAll to it. Gson
 * serialization goes through IPatternSerializer.
 */
package com.calletro.analytics.mapper

import android.os.Build
import com.google.code.regexp.Pattern
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(IPatternSerializer::class)
sealed interface IPattern {

    fun matcher(name: String): IMatcher
    fun pattern(): String?

    companion object {

        @JvmStatic
        fun compile(pattern: String): IPattern {
            // The check is strictly greater than O, so API 26 itself takes the compat branch.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                val pattern = java.util.regex.Pattern.compile(pattern)
                SystemPattern(pattern)
            } else {
                val pattern = Pattern.compile(pattern)
                CompatPattern(pattern)
            }
        }
    }

    private class CompatPattern(private val pattern: Pattern) : IPattern {
        override fun matcher(name: String): IMatcher {
            val matcher = pattern.matcher(name)
            // The returned IMatcher is bound to the name passed in, so matches and replaceAll both
            // act on that one string.
            return object  : IMatcher {
                override fun matches(): Boolean {
                    return matcher.matches()
                }

                override fun replaceAll(rename: String): String {
                    return matcher.replaceAll(rename)
                }
            }
        }

        /**
         * Returns the library's named-pattern form of the expression.
         */
        override fun pattern(): String? = pattern.namedPattern()
    }

    private class SystemPattern(private val pattern: java.util.regex.Pattern) : IPattern {
        override fun matcher(name: String): IMatcher {
            val matcher = pattern.matcher(name)
            return object  : IMatcher {
                override fun matches(): Boolean {
                    return matcher.matches()
                }

                override fun replaceAll(rename: String): String {
                    return matcher.replaceAll(rename)
                }
            }
        }

        override fun pattern(): String? = pattern.pattern()
    }
}
