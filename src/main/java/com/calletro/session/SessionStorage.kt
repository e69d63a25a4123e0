package com.calletro.session

import android.content.Context
import com.calletro.storage.DEFAULT_NAMESPACE
import com.calletro.storage.api.Storages
import com.calletro.storage.api.events.StorageEvents
import eventbus.Event
import eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory storage for the current run, in namespaces like LocalStorage; nothing is persisted.
 */
object SessionStorage {
    private val namespaces = ConcurrentHashMap<String, MutableMap<String, String>>()

    /**
     * Starts the run's default namespace with the platform; TV starts overwrite it. The plugins'
     * namespaces, filled before this at start, stay.
     */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
        namespaces.remove(DEFAULT_NAMESPACE)
        set("platform", "android")
    }

    @JvmOverloads
    fun set(key: String, value: String?, namespace: String = DEFAULT_NAMESPACE) {
        val values = namespaces.getOrPut(namespace) { ConcurrentHashMap() }
        // A null value removes the key, as in LocalStorage.
        if (value == null) values.remove(key) else values[key] = value
    }

    @JvmOverloads
    fun get(key: String, namespace: String = DEFAULT_NAMESPACE): String? = namespaces[namespace]?.get(key)

    fun getNamespace(namespace: String): Map<String, *>? = namespaces[namespace]?.toMap()

    fun getNamespaces(): List<String> = namespaces.keys.toList()

    @JvmOverloads
    fun remove(key: String, namespace: String = DEFAULT_NAMESPACE) {
        namespaces[namespace]?.remove(key)
    }

    fun removeNamespace(namespace: String) {
        namespaces.remove(namespace)
    }

    /**
     * Tells the event bus subscribers that session values changed.
     */
    fun notifyChange() {
        EventBus.getInstance().publish(Event(null, StorageEvents.StorageSourcePrefix + Storages.StorageType.session.id))
    }
}
