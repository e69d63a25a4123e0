package com.calletro.storage.api

/**
 * One storage (local, secure or session) seen through the same calls.
 */
interface IStorage {
    fun set(key: String, value: String?, namespace: String)

    fun set(pairs: Map<String, String>, namespace: String)

    operator fun get(key: String, namespace: String): String?

    fun getNamespace(namespace: String): Map<String, *>?

    fun getNamespaces(): List<String>

    fun remove(key: String, namespace: String)

    fun removeNamespace(namespace: String)
}
