package com.calletro.storage.api.events

data class NamespaceRemoved(val namespace: String, val storage: String)
