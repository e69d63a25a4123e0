package com.calletro.storage.api

import com.calletro.storage.LocalStorage

/**
 * Stateless adapter with the same contract as StorageLocal. Every call, including namespace
 * listing and removal, goes to the Secure-suffixed LocalStorage function.
 */
class StorageLocalSecure: IStorage {
    /*
 * Set string value associated with a key.
 * @param key Identification key
 * @param value String value
 * */
    override fun set(key: String, value: String?, namespace: String) {
        // A null value is passed through unchanged.
        LocalStorage.setSecure(key, value, namespace)
    }

    /*
    * Set multiple pairs associated with namespace
    * */
    override fun set(pairs: Map<String, String>, namespace: String) {
        // The map is passed to setSecure in one call rather than split into single keys.
        LocalStorage.setSecure(pairs, namespace)
    }

    /*
    * Get string value associated with key.
    * @param key Identification key
    * @return String value or null
    */
    override fun get(key: String, namespace: String): String? = LocalStorage.getSecure(key, namespace)


    /*
    * Get all values stored in a namespace
    * */
    override fun getNamespace(namespace: String): Map<String, *>? = LocalStorage.getSecureNamespace(namespace)

    /*
    * private storage namespaces
    * */
    override fun getNamespaces(): List<String> = LocalStorage.getSecureNamespaces()

    /*
    * Removes a value associated with key.
    * @param key Identification key
    * */
    override fun remove(key: String, namespace: String) {
        LocalStorage.removeSecure(key, namespace)
    }

    /*
     * Removes a private namespace
     * */
    override fun removeNamespace(namespace: String) {
        LocalStorage.removeSecureNamespace(namespace)
    }

}
