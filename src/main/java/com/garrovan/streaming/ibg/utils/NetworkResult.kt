/*
 * Wraps a network call's outcome: Success holds data, while Error holds an optional message and
 * data.
 */
package com.garrovan.streaming.ibg.utils

sealed class NetworkResult<T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error<T>(val message: String?, val data: T? = null) : NetworkResult<T>()
}
