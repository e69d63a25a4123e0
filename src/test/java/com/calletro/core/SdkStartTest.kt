package com.calletro.core

import a4.MD5Util
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import com.calletro.downloader.DownloaderService
import com.calletro.plugin.xray.ui.LogActivity
import com.calletro.quickbrickplayerplugin.playerexo.PlayerService
import com.calletro.session.SessionStorage
import com.calletro.storage.DEFAULT_NAMESPACE
import com.calletro.storage.LocalStorage
import com.calletro.util.AppData
import com.calletro.util.server.ConnectionManager
import com.garrovan.streaming.ibg.AppDriver.app
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppDriver.online
import com.garrovan.streaming.ibg.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The SDK's start (SDKInitializer, run by androidx.startup when the app starts). */
@RunWith(AppTestRunner::class)
class SdkStartTest {

    @Test
    fun appStartLeavesTheSdkStoragesAndPropertiesReady() {
        online(true)
        launch()
        // AppData: the properties of calletro.properties and the locale picked from them
        assertEquals("en", AppData.getProperty("languages"))
        assertEquals(listOf("en"), AppData.getAvailableLocalizations())
        assertEquals("en", AppData.getLocale().language)
        // SessionStorage: this run's default namespace, with the platform
        assertEquals(mapOf("platform" to "android"), SessionStorage.getNamespace(DEFAULT_NAMESPACE))
        // LocalStorage: the default namespace was opened for languageLocale; the registry names its file
        assertTrue(DEFAULT_NAMESPACE in LocalStorage.getNamespaces())
        assertEquals(MD5Util.md5(DEFAULT_NAMESPACE),
            app.getSharedPreferences("namespace_registry", Context.MODE_PRIVATE).getString(DEFAULT_NAMESPACE, null))
        assertNull(SessionStorage.get("languageLocale"))
        assertNotNull(ConnectionManager.getCalletro2HttpClient())
    }

    @Test
    fun nextStartSyncsTheStoredLanguageAndMigratesTheOldZappFile() {
        launch()
        // what an earlier run left: the UI language, and namespaces in the old single "zapp" file
        LocalStorage.set("languageLocale", "fr")
        app.getSharedPreferences("zapp", Context.MODE_PRIVATE).edit()
            .putString("user", """{"id": "42", "name": "Ana"}""")
            .putString("player", """{"volume": {"level": 3}}""")
            .putInt("launches", 7)
            .commit()

        SDKInitializer().create(app)

        assertEquals("fr", SessionStorage.get("languageLocale"))
        assertEquals("android", SessionStorage.get("platform"))
        assertEquals("42", LocalStorage.get("id", "user"))
        assertEquals("Ana", LocalStorage.get("name", "user"))
        // a namespace whose values are not plain strings is skipped; the old file is emptied either way
        assertNull(LocalStorage.get("volume", "player"))
        assertTrue(app.getSharedPreferences("zapp", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun manifestDeclaresTheComponentsTheSdkStarts() {
        val pm = app.packageManager
        val download = pm.getServiceInfo(ComponentName(app, DownloaderService::class.java), 0)
        val player = pm.getServiceInfo(ComponentName(app, PlayerService::class.java), 0)
        val log = pm.getActivityInfo(ComponentName(app, LogActivity::class.java), 0)
        assertFalse(download.exported || player.exported || log.exported)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, player.foregroundServiceType)
    }
}
