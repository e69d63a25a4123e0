/*
 * An analytics event's name with its params, which may be null.
 */
package com.calletro.analytics.mapper

data class AnalyticsEvent(val name: String, val params: Map<String, String>?)
