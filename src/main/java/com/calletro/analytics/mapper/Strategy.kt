package com.calletro.analytics.mapper

/**
 * What happens to events, or params, that no rule lists.
 */
enum class Strategy {
    blockUnlisted,
    allowUnlisted,
    warnUnlisted
}
