/*
 * Checks sign-up style form input and returns ValidationResult.Valid or an Invalid carrying a
 * user-facing message. First name, last name and birthday are only checked for emptiness. Email is
 * trimmed and then matched against ValidationUtils.EMAIL_PATTERN. Phone is checked by length.
 * Password rules live in getPasswordError, and validatePassword wraps its result. The class holds
 * no state, so the methods can be called in any order.
 */
package com.garrovan.streaming.ibg.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class FieldValidator {

    fun validateFirstname(firstname: String): ValidationResult {
        // The value is not trimmed, so whitespace-only input such as " " counts as Valid here and
        // in the last name and birthday checks.
        val trimmedText = firstname
        return if (trimmedText.isEmpty()) {
            ValidationResult.Invalid("Please enter your first name.")
        } else {
            ValidationResult.Valid
        }
    }

    fun validateLastname(lastname: String): ValidationResult {
        val trimmedText = lastname
        return if (trimmedText.isEmpty()) {
            ValidationResult.Invalid("Please enter your last name.")
        } else {
            ValidationResult.Valid
        }
    }


    fun validateBirthday(birthday: String): ValidationResult {
        val trimmedText = birthday
        return if (trimmedText.isEmpty()) {
            ValidationResult.Invalid("Please enter your birthday.")
        } else {
            ValidationResult.Valid
        }
    }

    fun validateEmail(email: String): ValidationResult {
        // Trimming happens before both checks, so whitespace-only input gets the "enter" message
        // rather than the "valid" one, and surrounding spaces do not fail the pattern.
        val trimmedText = email.trim()

        return if (trimmedText.isEmpty()) {
            ValidationResult.Invalid("Please enter your email address.")
        } else if (!ValidationUtils.EMAIL_PATTERN.matcher(trimmedText).matches()) {
            ValidationResult.Invalid(
                "Please enter a valid email address."
            )
        } else {
            ValidationResult.Valid
        }
    }


    fun validatePassword(password: String): ValidationResult {

        // An empty string means every password rule passed.
        val passwordError = getPasswordError(password)

        return if (passwordError.isEmpty()) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(passwordError)
        }
    }

    fun validatePhoneNumber(
        phoneNumberStr: String,
        countryCode: String, phone: String
    ): ValidationResult {
        PhoneNumberUtil.getInstance()

        val trimmedText = phone


        return if (trimmedText.isEmpty()) {
            ValidationResult.Invalid("Please enter your phone number.")
        } else {
            try {
                // Only the number of digits is checked
                if (phone.length==10){
                    ValidationResult.Valid
                }else{
                    ValidationResult.Invalid("Please enter a valid phone number .")
                }
            } catch (e: NumberParseException) {
                ValidationResult.Invalid("Please enter a valid phone number.")
            }
        }
    }

    /**
     * Rules run in order and only the first failure is reported. For example, "abc" gets the
     * length message even though it also lacks an uppercase letter and a digit. "Password1" passes
     * length (8 to 16 inclusive), case and digit, then fails the special check, which accepts only
     * ! % @ #.
     */
    fun getPasswordError(password: String): String {
        var error = ""

        if (password.isEmpty()) {
            error = "Please enter your Password."
        } else if (password.length !in 8..16) {
            error = "Password should be between 8 and 16 characters"
        } else if (!password.any { it.isUpperCase() }) {
            error = "Password should contain at least 1 uppercase letter"
        } else if (!password.any { it.isLowerCase() }) {
            error = "Password should contain at least 1 lowercase letter"
        } else if (!password.any { it.isDigit() }) {
            error = "Password should contain at least 1 numeric character"
        } else if (!password.any { it in "!%@#" }) {
            error = "Password should contain at least 1 special character (!, %, @, #)"
        }
        return error
    }
}
