package com.calletro.storage.api

object Storages {
    /**
     * The id names the storage in storage events.
     */
    enum class StorageType(val id: String) {
        local("local"),
        secure("secure"),
        session("session")
    }
}
