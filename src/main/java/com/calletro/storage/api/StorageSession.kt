package com.calletro.storage.api

import com.calletro.session.SessionStorage

/**
 * Stateless IStorage adapter over SessionStorage. It shares the method contract of the
 * LocalStorage adapters.
 */
class StorageSession: IStorage {
    /**
     * Set string value associated with a key.
     *
     * @param key Identification key
     * @param value String value
     */
    override fun set(key: String, value: String?, namespace: String) {
        SessionStorage.set(key, value, namespace)
    }

    /*
    * Set multiple pairs associated with namespace
    * */
    override fun set(pairs: Map<String, String>, namespace: String) {
        // Entries are written one call at a time, in the map's iteration order. An empty map
        // writes nothing. If a write throws partway, the entries before it stay written.
        for (pair in pairs.entries) {
            SessionStorage.set(pair.key, pair.value, namespace)
        }
    }

    /**
     * Get string value associated with key.
     *
     * @param key Identification key
     * @return String value or null
     */
    override operator fun get(key: String, namespace: String): String? = SessionStorage.get(key, namespace)

    /**
     * Get all values stored in a namespace
     * */
    override fun getNamespace(namespace: String): Map<String, *>? = SessionStorage.getNamespace(namespace)

    /**
     * private storage namespaces
     * */
    override fun getNamespaces(): List<String> = SessionStorage.getNamespaces()

    /**
     * Removes a value associated with key.
     *
     * @param key Identification key
     */
    override fun remove(key: String, namespace: String) {
        SessionStorage.remove(key, namespace)
    }

    /**
     * Removes a private namespace
     * */
    override fun removeNamespace(namespace: String) {
        SessionStorage.removeNamespace(namespace)
    }
}
