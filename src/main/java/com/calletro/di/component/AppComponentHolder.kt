package com.calletro.di.component

/**
 * One instance per process, created at start.
 */
class AppComponentHolder private constructor() {

    companion object {
        private var instance: AppComponentHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppComponentHolder = instance ?: AppComponentHolder().also { instance = it }
    }
}
