package com.calletro.analytics.mapper

/**
 * Where a param source of the form "prefix/key" reads its value.
 */
enum class ValueSourceType(val prefix: String) {
    analyticsCustomProperties("analyticsCustomProperties"),
    ctx("ctx")
}
