package com.calletro.reactnative.utils

import af.f_2
import af.y_2

/**
 * Suspending call that fetches the content at url as a String, so it must run inside a coroutine.
 */
interface ContentService {
    @f_2
    public suspend fun getStringContent(
            @y_2 url: String
    ): String
}
