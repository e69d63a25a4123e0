/*
 * Sends a first and last name change through mainRepository, using the token from saved sign-up
 * data. On success it writes the new names into the stored sign-up object and notifies the
 * callback. It then navigates back and hides the progress bar. Failing statuses are handled as for
 * the password change: 401 refreshes the token, and 400 or 500 shows the server message.
 */
package com.garrovan.streaming.ibg.viewmodels

import android.content.Context
import android.widget.Toast

import com.garrovan.streaming.ibg.fragment.UsernameChangeCallback
import com.garrovan.streaming.ibg.models.api_models.ChangeUsernameRequest
import com.garrovan.streaming.ibg.utils.NetworkUtils
import com.garrovan.streaming.ibg.utils.RxBus

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.json.JSONObject

/**
 * Does nothing when offline; exceptions are printed and the progress bar is hidden.
 */
suspend fun MainViewModel.changeUsername(
    coroutineScope: CoroutineScope,
    context: Context,
    changeUsernameRequest: ChangeUsernameRequest,
    callback: UsernameChangeCallback
) {
    if (NetworkUtils.isNetworkConnected(context)) {
        try {
            val retrofitResponse = mainRepository.changeUsername(
                accessToken = sharedPreferencesManager.getSignUpData()?.data?.token.toString(),
                changeUsernameRequest
            )
            if (retrofitResponse.isSuccessful) {
                // Store the new name in the saved sign-up data before leaving the screen
                coroutineScope.async {
                    val obj = sharedPreferencesManager.getSignUpData()
                    // The two !! throw if no sign-up data or data object is stored. If user is
                    // null, the name assignments are skipped but the object is still saved back.
                    // For example, a request with "Ana" and "Ruiz" overwrites both fields on the
                    // stored user.
                    obj!!.data!!.user?.firstName = changeUsernameRequest.firstName
                    obj.data!!.user?.lastName = changeUsernameRequest.lastName
                    sharedPreferencesManager.setSignUpData(obj)
                    callback.onUsernameChanged()
                }.await()

                RxBus.navigateBack()
                updateProgressBar(false)
            } else {
                // Any status other than 401, 400 or 500 only hides the progress bar.
                when (retrofitResponse.raw().code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> getRefreshToken()
                    HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        try {
                            val errorResponse = retrofitResponse.errorBody()?.string()
                            if (errorResponse != null) {
                                // Bad JSON or a missing "message" key throws, and the inner catch
                                // handles it.
                                val jsonObject = JSONObject(errorResponse)
                                val errorMessage = jsonObject.getString("message")
                                Toast.makeText(
                                    context, errorMessage, Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    context, "Bad Request", Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                updateProgressBar(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateProgressBar(false)
        }
    }
}
