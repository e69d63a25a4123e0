package com.calletro.di.component

import com.calletro.util.server.ConnectionManager
import modules.NetworkModule

/**
 * One instance per process, created at start: it hands the SDK's two HTTP clients (the platform
 * one and the general one) to ConnectionManager.
 */
class AppComponentHolder private constructor() {

    init {
        val network = NetworkModule()
        ConnectionManager.init(network.provideCalletro2Client(), network.provideGeneralHttpClient())
    }

    companion object {
        private var instance: AppComponentHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppComponentHolder = instance ?: AppComponentHolder().also { instance = it }
    }
}
