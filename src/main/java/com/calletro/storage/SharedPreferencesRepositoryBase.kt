/*
 * Keeps string key-value pairs in separate SharedPreferences files, one per namespace, with file
 * names derived by getFileName. Subclasses supply the preferences source, the registry file name
 * and the storage type. Opened namespaces are cached in a map guarded by its own lock, and this
 * object listens to each cached file so that writes and removals become StorageEvents posts. Each
 * namespace file holds a ".namespace" entry with its name, which marks it as created here and lets
 * the listener map a file back to its namespace. A registry file maps namespace names to file
 * names.
 */
package com.calletro.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.calletro.storage.api.Storages
import com.calletro.storage.api.events.StorageEvents
import a4.MD5Util as HashUtils

abstract class SharedPreferencesRepositoryBase(val context: Context) : StorageRepository,
    SharedPreferences.OnSharedPreferenceChangeListener {
    private val namespaces = hashMapOf<String, SharedPreferences>()
    /**
     * Lazy so that the abstract getRegistryName is not called while the base constructor runs,
     * before a subclass is ready.
     */
    private val registry: SharedPreferences by lazy {
        getPreferences(getRegistryName())
    }

    protected abstract fun getRegistryName(): String

    /**
     * Opens a namespace without creating it. A file lacking the tag counts as absent and is not
     * cached, so reading an unknown namespace yields null instead of creating an empty file.
     */
    private fun getExistingNamespace(namespace: String): SharedPreferences? {
        return synchronized(namespaces) {
                namespaces[namespace] ?: run {
                    val pref = getPreferences(getFileName(namespace))
                    return if (pref.contains(NAMESPACE_NAME_TAG)) {
                        namespaces[namespace] = pref
                        pref.registerOnSharedPreferenceChangeListener(this)
                        pref
                    } else
                        null
                }
        }
    }

    /**
     * Lists only namespaces opened through this instance, not every name held in the registry.
     */
    override fun getNamespaces(): List<String>? {
        synchronized(namespaces) {
            return namespaces.keys.toList()
        }
    }

    /**
     * Used by set, get and remove, so even a plain get on an unknown namespace creates it and
     * writes its tag and registry entry.
     */
    protected fun getOrCreateNamespace(namespace: String): SharedPreferences {
        synchronized(namespaces) {
            return namespaces[namespace] ?: run {
                val fileName = getFileName(namespace)
                val pref = getPreferences(fileName)

                // A new file is tagged with its namespace and recorded in the registry
                if (!pref.contains(NAMESPACE_NAME_TAG)) {
                    pref.edit().putString(NAMESPACE_NAME_TAG, namespace).apply()
                    registry.edit().putString(namespace, fileName).apply()
                }
                namespaces[namespace] = pref
                pref.registerOnSharedPreferenceChangeListener(this)
                pref
            }
        }
    }

    abstract fun getPreferences(file: String): SharedPreferences

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key is a clear() of the whole file (Android 11 and later); no single key to report.
        if (key == null) return
        // Events are posted only for files that carry the namespace tag.
        val ns = sharedPreferences.getString(NAMESPACE_NAME_TAG, null)
        ns?.apply {
            // A present key is reported as changed, an absent one as removed. Because putString
            // with a null value removes the key, set(key, null, ns) arrives here as a removal.
            if (sharedPreferences.contains(key)) {
                StorageEvents.postKeyChanged(
                    key = key,
                    namespace = ns,
                    storage = getStorageType(),
                    value = sharedPreferences.getString(key, null)!!
                )
            } else {
                StorageEvents.postKeyRemoved(
                    key = key,
                    namespace = ns,
                    storage = getStorageType()
                )
            }
        }
    }


    abstract fun getStorageType(): Storages.StorageType

    /**
     * On API 24 and later the file is deleted. Earlier versions only clear it, which also erases
     * the tag, so getExistingNamespace afterwards treats it as absent.
     */
    override fun removeNamespace(namespace: String) {
        synchronized(namespaces) {
            namespaces.remove(namespace)
            registry.edit()
                .remove(namespace)
                .apply()

            val fileName = getFileName(namespace)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences(fileName)
            } else {
                val pref = getPreferences(fileName)
                if (pref.contains(NAMESPACE_NAME_TAG)) {
                    pref.edit().clear().apply()
               }
            }
            StorageEvents.postNamespaceRemoved(namespace,getStorageType())
        }
    }

    override fun set(key: String, value: String?, namespace: String) {
        getOrCreateNamespace(namespace).edit().putString(key, value).apply()
    }

    override fun set(pairs: Map<String, String>, namespace: String) {
        // One editor and one apply cover all pairs, so they are written together rather than one
        // file write per key.
        val editor = getOrCreateNamespace(namespace).edit()

        pairs.forEach { (key, value) ->
            editor.putString(key, value)
        }
        editor.apply()
    }

    override fun get(key: String, namespace: String): String? {
        return getOrCreateNamespace(namespace).getString(key, null)
    }

    /**
     * Any namespace string becomes a hash-based file name. Subclasses may override this, but
     * create, lookup and delete must all use the same mapping.
     */
    protected open fun getFileName(namespace: String): String = HashUtils.md5(namespace)

    override fun remove(key: String, namespace: String) {
        getOrCreateNamespace(namespace).edit().remove(key).apply()
    }


    /**
     * The returned map also contains the ".namespace" tag entry.
     */
    override fun getNamespace(namespace: String): Map<String, *>? = getExistingNamespace(namespace)?.all

    companion object {
        private const val TAG: String = "SharedPreferencesRepositoryBase"
        private const val NAMESPACE_NAME_TAG: String = ".namespace"
    }
}
