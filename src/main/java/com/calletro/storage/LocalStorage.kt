/*
 * Forwards key/value writes, reads and removals to one of two StorageRepository instances held in
 * mutable fields: the plain one or, for the *Secure methods, the secure one. If init has not been
 * called, or no secure repository was given, calls on the missing repository do nothing and return
 * null. The namespace-list getters return an empty list in that case instead. Any method called
 * without a namespace uses DEFAULT_NAMESPACE.
 */
package com.calletro.storage

object LocalStorage {

    /**
     * This field is public and writable, so callers can replace the plain repository without
     * calling init; the secure one can only be set through init.
     */
    var storageRepository: StorageRepository? = null
    private var secureStorageRepository: StorageRepository? = null

    /**
     * Calling init again replaces both repositories, and leaving out secureRepository sets the
     * secure one to null, which disables every *Secure method.
     */
    @JvmOverloads
    fun init(
        repository: StorageRepository,
        secureRepository: StorageRepository? = null
    ) {
        storageRepository = repository
        secureStorageRepository = secureRepository
    }

    @JvmOverloads
    fun set(key: String, value: String?, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return storageRepository?.set(key, value, namespace)
    }

    @JvmOverloads
    fun setSecure(key: String, value: String?, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return secureStorageRepository?.set(key, value, namespace)
    }

    @JvmOverloads
    fun set(pairs: Map<String, String>, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return storageRepository?.set(pairs, namespace)
    }

    @JvmOverloads
    fun setSecure(pairs: Map<String, String>, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return secureStorageRepository?.set(pairs, namespace)
    }

    @JvmOverloads
    fun get(key: String, namespace: String = DEFAULT_NAMESPACE): String? {
        return if (storageRepository != null) {
            storageRepository?.get(key, namespace)
        } else null
    }

    @JvmOverloads
    fun getNamespace(namespace: String = DEFAULT_NAMESPACE): Map<String, *>? {
        return storageRepository?.getNamespace(namespace)
    }

    /**
     * Unlike getNamespace, this returns an empty list rather than null when no repository is set.
     */
    fun getNamespaces(): List<String> {
        return storageRepository?.getNamespaces() ?: emptyList()
    }

    @JvmOverloads
    fun getSecure(key: String, namespace: String = DEFAULT_NAMESPACE): String? {
        return secureStorageRepository?.get(key, namespace)
    }

    @JvmOverloads
    fun getSecureNamespace(namespace: String = DEFAULT_NAMESPACE): Map<String, *>? {
        return secureStorageRepository?.getNamespace(namespace)
    }

    fun getSecureNamespaces(): List<String> {
        return secureStorageRepository?.getNamespaces() ?: emptyList()
    }

    @JvmOverloads
    fun remove(key: String, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return storageRepository?.remove(key, namespace)
    }

    /**
     * Drops a whole namespace; with no argument that is DEFAULT_NAMESPACE.
     */
    @JvmOverloads
    fun removeNamespace(namespace: String = DEFAULT_NAMESPACE): Unit? {
        return storageRepository?.removeNamespace(namespace)
    }

    @JvmOverloads
    fun removeSecure(key: String, namespace: String = DEFAULT_NAMESPACE): Unit? {
        return secureStorageRepository?.remove(key, namespace)
    }

    @JvmOverloads
    fun removeSecureNamespace(namespace: String = DEFAULT_NAMESPACE): Unit? {
        return secureStorageRepository?.removeNamespace(namespace)
    }
}
