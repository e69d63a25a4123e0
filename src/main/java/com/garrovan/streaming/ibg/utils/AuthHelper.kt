package com.garrovan.streaming.ibg.utils

import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import javax.inject.Inject

/**
 * Tells whether a user is signed in: the stored sign-up data carries the session token.
 */
class AuthHelper @Inject constructor(private val sharedPreferencesManager: SharedPreferencesManager) {

    fun isTokenPresent(): Boolean =
        !sharedPreferencesManager.getSignUpData()?.data?.token.isNullOrEmpty()
}
