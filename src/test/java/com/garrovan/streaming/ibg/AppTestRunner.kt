package com.garrovan.streaming.ibg

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the app's host, creating the manifest's content providers before the application,
 * as Android does (Firebase's start-up and androidx.startup run from them). SoLoader is put in its
 * test mode, since the JVM gives it no native library directory to read, and made NativeLoader's
 * delegate (fbjni's classes load their library through it), as SoLoader.init makes it. The local
 * server is started first and shared by all sandboxes. Each test's app starts, as a new process does,
 * with the process's own default uncaught-exception handler, not the one an earlier test's app set.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        private val processHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    init {
        TestServer.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(TestServer::class.java).doNotAcquirePackage("stubs.server").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null)
        loader.loadClass("com.facebook.soloader.nativeloader.NativeLoader")
            .getMethod("initIfUninitialized", loader.loadClass("com.facebook.soloader.nativeloader.NativeLoaderDelegate"))
            .invoke(null, loader.loadClass("com.facebook.soloader.NativeLoaderToSoLoaderDelegate").getConstructor().newInstance())
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
