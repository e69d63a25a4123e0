/*
 * Extension helpers for HTTP caching on ResponseWrapper: one reads the lowercase "etag" header and
 * the other detects a 304 status.
 */
package com.calletro.util.server

import java.net.HttpURLConnection

fun ResponseWrapper.getEtag(): String? {
    if (this.headers.containsKey("etag")) {
        return this.headers["etag"]
    }
    return null
}

fun ResponseWrapper.isNonModified(): Boolean {
    return this.code == HttpURLConnection.HTTP_NOT_MODIFIED
}
