package com.calletro.analytics.mapper

/**
 * A param of the mapped event: taken from the event param of the same name, or from source.
 */
data class ParamRule(
    val source: String? = null,
    val optional: Boolean? = null,
)
