package com.calletro.analytics.mapper

/**
 * Rewrites an analytics event by the configured rules; null drops it.
 */
interface IMapper {
    fun map(event: AnalyticsEvent): AnalyticsEvent?
}
