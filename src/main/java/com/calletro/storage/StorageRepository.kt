/*
 * Keeps strings by key within named namespaces. set takes one pair or a whole map, and
 * getNamespaces may return null, unlike IStorage's.
 */
package com.calletro.storage

/**
 * A key-value store in named namespaces, behind LocalStorage.
 */
interface StorageRepository {
    fun set(key: String, value: String?, namespace: String)

    fun set(pairs: Map<String, String>, namespace: String)

    fun get(key: String, namespace: String): String?

    fun getNamespace(namespace: String): Map<String, *>?

    fun getNamespaces(): List<String>?

    fun remove(key: String, namespace: String)

    fun removeNamespace(namespace: String)
}
