/*
 * Event data: a key removed from a storage namespace.
 */
package com.calletro.storage.api.events

data class KeyRemoved(val key: String, val namespace: String, val storage: String)
