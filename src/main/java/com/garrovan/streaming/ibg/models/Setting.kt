package com.garrovan.streaming.ibg.models

/**
 * One row of the settings list. itemId identifies the row's action, title is the text shown.
 */
data class Setting(
    val itemId: Int,
    val title: String,
)
