package com.calletro.loader

import a4.MD5Util
import com.calletro.util.AppContext
import com.calletro.util.exception.APException.APConnectionException
import com.calletro.util.serialization.SerializationUtils
import com.calletro.util.server.ConnectionManager
import com.calletro.util.server.getEtag
import com.calletro.util.server.isNonModified
import java.io.File

/**
 * Fetches the app's remote json files and keeps the last good copy of each under its cache key,
 * with its ETag: an unchanged file (304) or a failed fetch gives the kept copy. The files come
 * through ConnectionManager's platform client.
 */
class LoaderCache(private val directory: File) {

    data class Result(val value: String, val fromCache: Boolean)

    private class Entry(val value: String, val etag: String?)

    private val gson = SerializationUtils.getGson()

    fun initialize() {
        directory.mkdirs()
    }

    private fun fileOf(cacheKey: String) = File(directory, MD5Util.md5(cacheKey))

    private fun read(cacheKey: String): Entry? {
        val file = fileOf(cacheKey)
        return if (file.exists()) gson.fromJson(file.readText(), Entry::class.java) else null
    }

    /**
     * Throws when the fetch fails and nothing is kept for the key.
     */
    fun fetch(url: String, cacheKey: String): Result {
        val cached = read(cacheKey)
        val headers = HashMap<String, String>()
        cached?.etag?.let { headers["If-None-Match"] = it }
        return try {
            val response = ConnectionManager.doGetFullResponse(url, headers)
            if (response.isNonModified() && cached != null) {
                Result(cached.value, true)
            } else {
                directory.mkdirs()
                fileOf(cacheKey).writeText(gson.toJson(Entry(response.body, response.getEtag())))
                Result(response.body, false)
            }
        } catch (e: APConnectionException) {
            cached?.let { Result(it.value, true) } ?: throw e
        }
    }

    companion object {
        val default: LoaderCache by lazy { LoaderCache(File(AppContext.get().cacheDir, "loader_cache")) }
    }
}
