/*
 * Holds section title strings; only one label is defined here.
 */
package com.garrovan.streaming.ibg.utils

object Sections {
    const val PEOPLE_ALSO_WATCHED = "People Also Watched"
}
