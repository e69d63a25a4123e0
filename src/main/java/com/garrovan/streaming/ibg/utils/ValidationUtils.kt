/*
 * Exposes Android's built-in email address pattern for matching typed addresses.
 */
package com.garrovan.streaming.ibg.utils

import android.util.Patterns
import java.util.regex.Pattern

object ValidationUtils {
    val EMAIL_PATTERN: Pattern = Patterns.EMAIL_ADDRESS
}
