/*
 * Shows a toast in one call, with the duration defaulting to Toast.LENGTH_SHORT.
 */
package com.garrovan.streaming.ibg.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun show(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) =
        Toast.makeText(context, message, duration).show()
}
