/*
 * Masks text by wrapping the source in a CharSequence that keeps the source's length but returns
 * one fixed masking character at every index, so the real characters never reach the view.
 */
package com.garrovan.streaming.ibg.custom

import android.text.method.PasswordTransformationMethod
import android.view.View

class CustomPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        // A null source gives an empty string, so nothing is drawn.
        return if (source != null) {
            CustomPasswordCharSequence(source)
        } else {
            ""
        }
    }

    private class CustomPasswordCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char {
            return '\u25CF' // Unicode character for a black circle
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Sub-sequences stay masked because the slice is wrapped again.
            return CustomPasswordCharSequence(source.subSequence(startIndex, endIndex))
        }
    }
}
