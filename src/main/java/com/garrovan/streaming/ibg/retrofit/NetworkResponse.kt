/*
 * Models a request's state as loaded data, a caught exception, or still loading.
 */
package com.garrovan.streaming.ibg.retrofit

sealed class NetworkResponse<out T> {
    data class Success<out T>(val data: T) : NetworkResponse<T>()
    data class Error(val exception: Exception) : NetworkResponse<Nothing>()
    object Loading : NetworkResponse<Nothing>()
}
