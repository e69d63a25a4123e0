/*
 * Event data: a key's new value in a storage namespace.
 */
package com.calletro.storage.api.events

data class KeyChanged(val key: String, val namespace: String, val storage: String, val value: String)
