package com.calletro.analytics.adapters

object ParamsGetters {

    fun getInt(map: Map<String, Any>?, key: String): Int? = map?.let {
        val value = map[key]
        if (value is String)
            // Numeric strings are parsed as Float and then truncated, so "3.9" gives 3;
            // non-numeric text throws NumberFormatException.
            value.toFloat().toInt()
        else if (value is Number)
            value.toInt()
        else
            null
    }

    fun getLong(map: Map<String, Any>?, key: String): Long? = map?.let {
        val value = map[key]
        if (value is String)
            // Float parsing rounds string values above 2^24.
            value.toFloat().toLong()
        else if (value is Number)
            value.toLong()
        else
            null
    }
}
