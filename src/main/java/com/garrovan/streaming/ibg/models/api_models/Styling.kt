/*
 * Holds display styling; the three Boolean flags must be given, while the Any? fields take any
 * value or null.
 */
package com.garrovan.streaming.ibg.models.api_models

data class Styling(
    val backgroundColor: Any?,
    val dynamicBlur: Boolean,
    val footerText: Any?,
    val headerBackground: Any?,
    val highlightColor: Any?,
    val posterFading: Boolean,
    val shelfTitles: Boolean
)
