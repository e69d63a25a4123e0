/*
 * A mutable string-keyed map of log data; asMap returns this same instance.
 */
package com.calletro.xray.core

open class LogContext() : HashMap<String, Any?>() {

    constructor(logContext: Map<String, Any?>) : this() {
        putAll(logContext)
    }

    open fun asMap(): Map<String, Any?> = this
}
