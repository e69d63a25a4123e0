package com.calletro.plugin.xray.remoteprovision

/**
 * A remote logging activation request: the PIN the user typed and the install's UUID.
 */
data class XrayEvent(val pin: String, val uuid: String)
