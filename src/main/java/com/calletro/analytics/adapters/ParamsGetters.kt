package com.calletro.analytics.adapters

object ParamsGetters {

    fun getInt(map: Map<String, Any>?, key: String): Int? = map?.let {
        val value = map[key]
        if (value is String)
            // Integer strings are parsed exactly; other numeric strings are parsed as Double and
            // truncated, so "3.9" gives 3; non-numeric text throws NumberFormatException.
            value.toIntOrNull() ?: value.toDouble().toInt()
        else if (value is Number)
            value.toInt()
        else
            null
    }

    fun getLong(map: Map<String, Any>?, key: String): Long? = map?.let {
        val value = map[key]
        if (value is String)
            // Integer strings are parsed exactly; other numeric strings are parsed as Double and truncated.
            value.toLongOrNull() ?: value.toDouble().toLong()
        else if (value is Number)
            value.toLong()
        else
            null
    }
}
