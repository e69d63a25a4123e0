/*
 * A validation outcome: either the single Valid object, or Invalid carrying an error message.
 */
package com.garrovan.streaming.ibg.utils

sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val error: String) : ValidationResult()
}
