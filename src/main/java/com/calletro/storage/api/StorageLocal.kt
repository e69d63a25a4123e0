package com.calletro.storage.api

import com.calletro.storage.LocalStorage

/**
 * Stateless adapter that exposes LocalStorage through IStorage. Every call goes to the unsuffixed
 * LocalStorage functions, never to the Secure ones, so instances are interchangeable.
 */
class StorageLocal: IStorage {
    /**
     * Set string value associated with a key.
     *
     * @param key Identification key
     * @param value String value
     */
    override fun set(key: String, value: String?, namespace: String) {
        LocalStorage.set(key, value, namespace)
    }

    /*
    * Set multiple pairs associated with namespace
    * */
    override fun set(pairs: Map<String, String>, namespace: String) {
        // The whole map goes to LocalStorage in one call. StorageSession instead writes the pairs
        // one at a time.
        LocalStorage.set(pairs, namespace)
    }

    /**
     * Get string value associated with key.
     *
     * @param key Identification key
     * @return String value or null
     */
    override operator fun get(key: String, namespace: String): String? = LocalStorage.get(key, namespace)

    /**
     * Get all values stored in a namespace
     * */
    override fun getNamespace(namespace: String): Map<String, *>? = LocalStorage.getNamespace(namespace)

    /**
     * private storage namespaces
     * */
    override fun getNamespaces(): List<String> = LocalStorage.getNamespaces()

    /**
     * Removes a value associated with key.
     *
     * @param key Identification key
     */
    override fun remove(key: String, namespace: String) {
        LocalStorage.remove(key, namespace)
    }

    /**
     * Removes a private namespace
     * */
    override fun removeNamespace(namespace: String) {
        LocalStorage.removeNamespace(namespace)
    }
}
