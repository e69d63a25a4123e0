/*
 * Declares a suspending Retrofit GET to a URL supplied per call, returning the response body as a
 * String.
 */
package com.calletro.reactnative.utils

import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

interface ContentService {
    @f_2
    public suspend fun getStringContent(
            @y_2 url: String
    ): String
}
