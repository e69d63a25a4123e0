/*
 * Wraps a list of Schedule entries under a single schedules property.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Schedules (val schedules: List<Schedule>)
