package com.garrovan.streaming.ibg.utils

import android.content.Context
import java.io.File

object Constants {

    /**
     * The first external media directory of the app, or null when no external storage is mounted.
     */
    fun getOutputDirectory(context: Context): File? = context.externalMediaDirs.firstOrNull()

    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()
}
