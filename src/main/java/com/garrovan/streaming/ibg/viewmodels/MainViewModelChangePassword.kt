/*
 * Sends a password change through mainRepository, using the token from saved sign-up data, and
 * then acts on the HTTP result. On success it posts the response body to _changePasswordLiveData,
 * asks RxBus to navigate back and hides the progress bar. A 401 hands over to getRefreshToken, and
 * a 400 or 500 shows the error body's "message" field in a toast.
 */
package com.garrovan.streaming.ibg.viewmodels

import android.content.Context
import android.widget.Toast

import com.garrovan.streaming.ibg.models.api_models.ChangePasswordRequest
import com.garrovan.streaming.ibg.utils.NetworkUtils
import com.garrovan.streaming.ibg.utils.RxBus

import java.net.HttpURLConnection

import org.json.JSONObject

/**
 * Does nothing when offline, and every exception is printed and hides the progress bar, so the
 * caller never learns whether the change failed.
 */
suspend fun MainViewModel.changePassword(
    context: Context,
    changePasswordRequest: ChangePasswordRequest
) {
    if (NetworkUtils.isNetworkConnected(context)) {
        try {
            // The token is read through safe calls and then toString(), so missing sign-up data
            // sends the text "null" as the token instead of throwing here.
            val retrofitResponse = mainRepository.changePassword(
                accessToken = sharedPreferencesManager.getSignUpData()?.data?.token.toString(),
                changePasswordRequest
            )
            if (retrofitResponse.isSuccessful) {
                // Only a non-null body posts the result and shows its message.
                if (retrofitResponse.body() != null) {
                    _changePasswordLiveData.postValue(retrofitResponse.body())
                    RxBus.navigateBack()
                    updateProgressBar(false)
                    // body() is read again here, and the null check above is what keeps the !!
                    // from throwing.
                    Toast.makeText(
                        context, retrofitResponse.body()!!.message, Toast.LENGTH_LONG
                    ).show()
                } else {
                    RxBus.navigateBack()
                    updateProgressBar(false)
                }
            } else {
                // Only 401, 400 and 500 get their own handling; any other failing status just
                // hides the progress bar below.
                when (retrofitResponse.raw().code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> getRefreshToken()
                    HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        try {
                            // string() reads the error body stream, so the body can be read only
                            // once.
                            val errorResponse = retrofitResponse.errorBody()?.string()
                            if (errorResponse != null) {
                                // If the body is not JSON or has no "message" key, an exception is
                                // thrown and the inner catch prints it, so the progress bar is
                                // still hidden below.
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
                // This runs after the when for every failing status, including after the refresh
                // call for a 401.
                updateProgressBar(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateProgressBar(false)
        }
    }
}
