/*
 * Publishes storage change notifications on the shared EventBus singleton. Each post method wraps
 * its arguments and the storage's id in an event object. It tags the event with a source of
 * StorageSourcePrefix plus that id, so a storage with id X publishes under "StorageEvents/X".
 */
package com.calletro.storage.api.events

import com.calletro.storage.api.Storages
import eventbus.Event
import eventbus.EventBus

object StorageEvents {
    const val StorageSourcePrefix = "StorageEvents/"

    fun postKeyChanged(
        key: String,
        namespace: String,
        storage: Storages.StorageType,
        value: String
    ) {
        val event = KeyChanged(key, namespace, storage.id, value)

        EventBus.getInstance().publish(
            Event(event, StorageSourcePrefix + storage.id)
        )
    }

    fun postKeyRemoved(
        key: String,
        namespace: String,
        storage: Storages.StorageType
    ) {
        val event = KeyRemoved(key, namespace, storage.id)

        EventBus.getInstance().publish(
            Event(event, StorageSourcePrefix + storage.id)
        )
    }

    /**
     * Unlike the other two events, this one carries no key, only the namespace and the storage id.
     */
    fun postNamespaceRemoved(
        namespace: String,
        storage: Storages.StorageType
    ) {
        val event = NamespaceRemoved(namespace, storage.id)

        EventBus.getInstance().publish(
            Event(event, StorageSourcePrefix + storage.id)
        )
    }
}
