/*
 * RxJava error consumer that logs each Throwable under the "RxJava" tag and does not rethrow it.
 */
package com.garrovan.streaming.ibg.fragment

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object InitErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("RxJava", "An error occurred: $t")
    }
}
