package com.calletro

import android.app.Activity
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.calletro.plugin_manager.PluginManager
import com.calletro.util.AppContext
import com.calletro.util.AppData
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReactApplicationContext
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.TestServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import stubs.server.LocalServer

/**
 * The parts of the SDK's hosts that cannot run here, played as the README's example does: the
 * React Native context the bridge modules are created on (with the host activity, as
 * ReactActivity resumes it), the JavaScript side awaiting a module's promise, and a new process
 * reading the plugin configuration afresh.
 */
object SdkHost {
    private fun dropSingleton(type: Class<*>, field: String) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    /**
     * Starts the app from its launcher with the SDK started for this test's application. Each test
     * is a new process to the app, but Robolectric keeps static state between the tests of a
     * sandbox: androidx.startup's AppInitializer remembers SDKInitializer as done, so the
     * manifest's InitializationProvider skips it after the sandbox's first test. The start's
     * singletons are dropped and the provider is created again, as a new process creates it.
     */
    fun launch(): Activity {
        if (AppContext.get() !== AppDriver.app) {
            dropSingleton(AppInitializer::class.java, "sInstance")
            dropSingleton(PluginManager::class.java, "instance")
            dropSingleton(AppData::class.java, "_instance")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.melrebex.revolt.androidx-startup")
        }
        return AppDriver.launch()
    }

    fun reactContext(activity: Activity? = null): ReactApplicationContext =
        BridgeReactContext(AppDriver.app).also { context -> activity?.let { context.onHostResume(it) } }

    /** Calls a @ReactMethod as JavaScript would and gives the value its promise resolved with. */
    fun js(call: (JsPromise) -> Unit): Any? {
        val promise = JsPromise()
        call(promise)
        assertTrue("rejected: ${promise.message}", promise.await())
        return promise.value
    }

    /** The plugin manager of a new process: the SDK's singleton is dropped, as a restart drops it. */
    fun newPluginManager(): PluginManager {
        dropSingleton(PluginManager::class.java, "instance")
        return PluginManager.getInstance()
    }

    fun fileUrl(name: String) = TestServer.server.baseUrl() + LocalServer.FILES + name

    fun serverFile(name: String): String =
        LocalServer::class.java.getResourceAsStream("files/$name")!!.use { String(it.readBytes()) }
}
