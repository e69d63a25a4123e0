/*
 * Provides an RxJava error consumer that only logs each throwable under the RxJava tag.
 */
package com.garrovan.streaming.ibg.fragment

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

val ProfileFragment.errorLogger: Consumer<Throwable>
    get() = Consumer { error ->

        Log.e("RxJava", "An error occurred: $error")
    }
