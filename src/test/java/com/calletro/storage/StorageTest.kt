/*
 * Exercises LocalStorage through its bridge module, through direct calls, and through the
 * StorageLocal, StorageLocalSecure and StorageSession facades. It checks both the values read back
 * and the SharedPreferences files behind them. The second test subscribes a fake router on the
 * event bus for the StorageEvents/local source, so each reported change lands in a list that is
 * compared in order at the end. The subscription is dropped in finally because the bus outlives a
 * test.
 */
package com.calletro.storage

import a4.MD5Util
import android.content.Context
import com.calletro.JsPromise
import com.calletro.SdkHost.js
import com.calletro.SdkHost.reactContext
import com.calletro.eventbus.ReactNativeRegistry
import com.calletro.reactnative.ReactNativeLocalStorageBridge
import com.calletro.session.SessionStorage
import com.calletro.storage.api.StorageLocal
import com.calletro.storage.api.StorageLocalSecure
import com.calletro.storage.api.StorageSession
import com.calletro.storage.api.events.KeyChanged
import com.calletro.storage.api.events.KeyRemoved
import com.calletro.storage.api.events.NamespaceRemoved
import com.facebook.react.bridge.JavaOnlyMap
import com.garrovan.streaming.ibg.AppDriver.app
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppTestRunner
import eventbus.Event
import eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The SDK's storages: LocalStorage's namespaces, its facades and events, and its bridge module. */
@RunWith(AppTestRunner::class)
class StorageTest {

    @Test
    fun jsReadsAndWritesLocalStorageThroughTheBridgeModule() {
        launch()
        val storage = ReactNativeLocalStorageBridge(reactContext())

        // A null namespace means the default one, which the direct get of theme at the end reads
        // without naming it.
        assertEquals(true, js { storage.setItem("lang", "fr", "settings", it) })
        assertEquals(true, js { storage.setItem("theme", "dark", null, it) })
        assertEquals(true, js { storage.setKeychainItem("pin", "1234", "settings", it) })
        assertEquals("fr", js { storage.getItem("lang", "settings", it) })
        assertEquals("dark", js { storage.getItem("theme", null, it) })
        assertEquals("1234", js { storage.getKeychainItem("pin", "settings", it) })
        // Plain and keychain items are kept apart: pin was written only to the secure store, so a
        // plain read in the same namespace finds nothing.
        assertNull(js { storage.getItem("pin", "settings", it) })

        assertEquals(true, js { storage.removeItem("lang", "settings", it) })
        assertEquals(true, js { storage.removeKeychainItem("pin", "settings", it) })
        assertNull(LocalStorage.get("lang", "settings"))
        assertNull(LocalStorage.getSecure("pin", "settings"))
        // Removing settings drops the whole namespace, while theme in the default namespace is
        // left in place.
        assertEquals(true, js { storage.removeNamespace("settings", it) })
        assertNull(LocalStorage.getNamespace("settings"))
        assertEquals("dark", LocalStorage.get("theme"))
    }

    @Test
    fun namespacesKeepTheirKeysApartInTheirOwnFilesAndReportChanges() {
        launch()
        val events = mutableListOf<Any?>()
        val router = object : ReactNativeRegistry.IEventRouter {
            override fun routeEvent(subscriberId: String, event: Event<*>) {
                // Only the event's data is kept, so the list below is compared with equals against
                // the expected event objects.
                events += event.data
            }
        }
        EventBus.getRegistry().subscribe("storage", JavaOnlyMap.of("source", "StorageEvents/local"), router, JsPromise())
        try {
            LocalStorage.set("token", "a", "account")
            // Without a namespace the key goes to DEFAULT_NAMESPACE, so the two token values do
            // not overwrite each other.
            LocalStorage.set("token", "b")
            LocalStorage.setSecure("token", "s", "account")
            assertEquals("a", LocalStorage.get("token", "account"))
            assertEquals("b", LocalStorage.get("token"))
            assertEquals("s", LocalStorage.getSecure("token", "account"))
            // each namespace is a preferences file named by the hash of its name, tagged with the name
            fun file(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).all
            // The file name is a hash, so the plain name is stored inside under .namespace, and
            // the secure store uses the same hash with a secure_ prefix.
            assertEquals(mapOf(".namespace" to "account", "token" to "a"), file(MD5Util.md5("account")))
            assertEquals(mapOf(".namespace" to "account", "token" to "s"), file("secure_" + MD5Util.md5("account")))

            // looking a namespace up does not create it; reading a key from it does
            assertNull(LocalStorage.getNamespace("downloads"))
            assertNull(LocalStorage.get("count", "downloads"))
            // The empty read created the namespace, which now holds only its .namespace tag.
            assertEquals(mapOf(".namespace" to "downloads"), LocalStorage.getNamespace("downloads"))

            // the facades reach the same stores
            assertEquals("b", StorageLocal()["token", DEFAULT_NAMESPACE])
            assertEquals("s", StorageLocalSecure()["token", "account"])
            // StorageSession writes a whole map into SessionStorage's player namespace in one
            // call.
            StorageSession().set(mapOf("position" to "12", "rate" to "1.5"), "player")
            assertEquals(mapOf("position" to "12", "rate" to "1.5"), SessionStorage.getNamespace("player"))

            // A null value removes the key, which is reported as KeyRemoved rather than
            // KeyChanged.
            LocalStorage.set("token", null, "account")
            LocalStorage.removeNamespace("account")
            assertNull(LocalStorage.getNamespace("account"))
            assertFalse("account" in LocalStorage.getNamespaces())
            // removeNamespace leaves the secure store alone, so the secure token of account is
            // still there.
            assertEquals("s", LocalStorage.getSecure("token", "account"))
            // Exactly four events arrive, so the secure write, the read that created downloads and
            // the session write report nothing on this source.
            assertEquals(listOf<Any?>(
                KeyChanged("token", "account", "local", "a"),
                KeyChanged("token", DEFAULT_NAMESPACE, "local", "b"),
                KeyRemoved("token", "account", "local"),
                NamespaceRemoved("account", "local"),
            ), events)
        } finally {
            EventBus.getRegistry().unsubscribe("storage", JsPromise())
        }
    }
}
