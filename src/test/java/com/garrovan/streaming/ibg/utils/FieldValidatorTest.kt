/*
 * Checks FieldValidator's messages case by case: email trimmed before the format check, phone
 * number length, the password rules in the order they are applied, and an empty first name. The
 * validate methods return ValidationResult, either Valid or Invalid with an error, while
 * getPasswordError returns the message string itself.
 */
package com.garrovan.streaming.ibg.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.garrovan.streaming.ibg.AppTestRunner

@RunWith(AppTestRunner::class)
class FieldValidatorTest {
    private val validator = FieldValidator()

    /**
     * Gives null for Valid, so a wrong Valid fails any comparison with a message.
     */
    private fun message(result: ValidationResult) = (result as? ValidationResult.Invalid)?.error

    @Test
    fun emailIsTrimmedThenMatched() {
        assertEquals("Please enter your email address.", message(validator.validateEmail("   ")))
        assertEquals("Please enter a valid email address.", message(validator.validateEmail("jane@")))
        assertEquals(ValidationResult.Valid, validator.validateEmail("  jane@mail.example "))
    }

    @Test
    fun phoneNeedsExactlyTenCharacters() {
        assertEquals("Please enter your phone number.", message(validator.validatePhoneNumber("+1", "US", "")))
        // The failing case's last argument has nine characters and the passing one ten.
        assertEquals("Please enter a valid phone number .", message(validator.validatePhoneNumber("+1555123456", "US", "555123456")))
        assertEquals(ValidationResult.Valid, validator.validatePhoneNumber("+15551234567", "US", "5551234567"))
    }

    @Test
    fun passwordRulesApplyInOrder() {
        assertEquals("Please enter your Password.", validator.getPasswordError(""))
        // Four and seventeen characters both fall outside the 8 to 16 range.
        assertEquals("Password should be between 8 and 16 characters", validator.getPasswordError("Ab1!"))
        assertEquals("Password should be between 8 and 16 characters", validator.getPasswordError("Abcdefgh1!abcdefg"))
        // Each password passes every earlier rule and fails only the one named, so the order of
        // the checks is fixed by these cases.
        assertEquals("Password should contain at least 1 uppercase letter", validator.getPasswordError("abcdefgh"))
        assertEquals("Password should contain at least 1 lowercase letter", validator.getPasswordError("ABCDEFGH"))
        assertEquals("Password should contain at least 1 numeric character", validator.getPasswordError("Abcdefgh"))
        // $ is not among the accepted special characters.
        assertEquals("Password should contain at least 1 special character (!, %, @, #)", validator.getPasswordError("Abcdefg1$"))
        assertEquals(ValidationResult.Valid, validator.validatePassword("Abcdefg1#"))
        assertEquals("Please enter your first name.", message(validator.validateFirstname("")))
    }
}
