package com.calletro.analytics.mapper

/**
 * Matches an event by name, or by regex when one is given, and says how to map it.
 */
data class EventRule(
    val event: String? = null,
    val regex: IPattern? = null,
    val ignore: Boolean? = null,
    val rename: String? = null,
    val params: Map<String, ParamRule>? = null,
    val excludeParams: List<String>? = null,
    val strategy: Strategy = Strategy.allowUnlisted,
)
