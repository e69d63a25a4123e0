package com.calletro.analytics.mapper

/**
 * The rules in the order they are tried, and what happens to events no rule matches.
 */
data class MapperConfiguration(
    val rules: List<EventRule> = emptyList(),
    val strategy: Strategy? = null,
)
