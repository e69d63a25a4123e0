/*
 * Human-readable screen names, kept as compile-time string constants so every place that names a
 * screen uses identical text. The values contain spaces and capitals, so lookups and comparisons
 * should use the constant rather than a retyped string.
 */
package com.garrovan.streaming.ibg.utils

object Screens {
    const val ACCOUNT_SCREEN = "Account Screen"
    const val HOME = "Home Screen"
    const val HOME_MARQUEE = "Home Marquee"
    const val DISCOVER = "Discover Screen"
    const val INDIVIDUAL_VIDEO = "Individual Video Screen"
    const val NOTIFICATION = "Notifications Screen"
    const val SERIES_DETAILS = "Series Details Screen"
    const val SETTINGS = "Settings"
    const val WATCH = "Watch Screen"
    const val SIGN_IN = "Sign In Screen"
    const val SIGN_UP = "Sign Up Screen"
    const val AUTHENTICATION = "Authentication Screen"
    const val PERSONALIZE = "Personalize Your Experience Screen"
    const val CONTACT_US = "Contact Us Screen"
    const val FORGET_PASSWORD = "Forget Password Screen"
    const val ENTER_CODE = "Enter Code Screen"
    const val VERIFICATION = "Verification Screen"
    const val GET_CODE = "Get Code Screen"
    const val RESET_PASSWORD = "Reset Password Screen"
    const val OPTIONS_DRAWER = "Options Drawer Screen"
    const val PROFILE = "Profile Screen"
    const val CHANGE_NAME = "Change Name Screen"
    const val CHANGE_PASSWORD = "Change Password Screen"
    const val MARKETING = "Marketing Screen"
    const val TERMS_OF_USE = "Terms of Use Screen"
    const val PRIVACY_POLICY = "Privacy Policy Screen"
    const val NO_CONNECTION = "No Connection Screen"
    const val API_FAIL = "API Failed Screen"
    /**
     * The value starts with a "Reset Password:" prefix and does not follow the constant's name, so
     * searching for the name's words will not find this text.
     */
    const val FORGET_PASSWORD_VERIFICATION = "Reset Password: OTP Screen"
    const val DOWNLOADS = "Downloads Screen"
}
