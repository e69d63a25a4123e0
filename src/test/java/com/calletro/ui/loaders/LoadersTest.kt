/*
 * Tests app data loading, and what depends on it, against a local server that serves the SDK's
 * files. AppDataLoader fetches the configurations, endpoints, default layout and its cell styles,
 * then fills AppData, LocalStorage and SessionStorage. The app loader bridge and AppDataProvider
 * hand those files and values to JavaScript through promises and callbacks. The last two tests
 * check query signing of requests to the admin host and how the locale is chosen, and each
 * restores the global state it changes.
 */
package com.calletro.ui.loaders

import a4.MD5Util
import com.calletro.JsPromise
import com.calletro.SdkHost.js
import com.calletro.SdkHost.reactContext
import com.calletro.SdkHost.serverFile
import com.calletro.app.CustomApplication
import com.calletro.identityservice.UUIDUtil
import com.calletro.plugin_manager.PluginManager
import com.calletro.reactnative.AppDataProvider
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.ui.quickbrick.modules.ReactNativeAppLoaderBridge
import com.calletro.util.AppData
import com.calletro.util.LocalizationHelper
import com.calletro.util.StringUtil
import com.calletro.util.server.RequestSignerImpl
import com.facebook.react.bridge.Callback
import com.garrovan.streaming.ibg.AppDriver.app
import com.calletro.SdkHost.launch
import com.garrovan.streaming.ibg.AppDriver.online
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.TestServer
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** App data and its loaders, against the SDK's file host on the local server. */
@RunWith(AppTestRunner::class)
class LoadersTest {

    @Test
    fun appDataLoaderFetchesTheConfigurationsLayoutAndEndpoints() {
        // The connectivity shadow reports internet access before launch, so the loader runs
        // online.
        online(true)
        launch()
        // The server's file request log spans earlier tests, so only the requests made after this
        // count are compared.
        val before = TestServer.server.fileRequests().size

        // blockingAwait is true only if loading completed within 20 seconds.
        assertTrue(AppDataLoader.initialize(app).blockingAwait(20, TimeUnit.SECONDS))

        // Compared as a set: the five files may be fetched in any order, but each must be fetched
        // and no other path requested.
        assertEquals(setOf("remote_configurations/remote_configurations.json", "plugin_configurations/plugin_configurations.json",
            "pipes/endpoints.json", "layouts/home.json", "layouts/home/cell_styles.json"),
            TestServer.server.fileRequests().drop(before).toSet())
        assertEquals(serverFile("remote_configurations/remote_configurations.json"), AppData.getRemoteConfigurationJson())
        assertEquals(listOf("en"), AppData.getAvailableLocalizations())
        // The chosen layout, home, is stored both as the default layout in LocalStorage and as the
        // current one in SessionStorage.
        assertEquals("home", LocalStorage.get("default_layout_id"))
        assertEquals("home", SessionStorage.get("rivers_configuration_id"))
        // the platform's plugin configuration replaced the app's own: its theme texts are in use
        assertEquals(serverFile("plugin_configurations/plugin_configurations.json"), PluginManager.getInstance().configurationsJson)
        assertEquals("Something went wrong, please try again", StringUtil.getTextFromKey("general_error"))
    }

    @Test
    fun appLoaderBridgeGivesJsTheFilesAndSwitchesLayouts() {
        val activity = launch()
        // Set by hand because this test does not run the loader.
        LocalStorage.set("default_layout_id", "home")
        val loader = ReactNativeAppLoaderBridge(reactContext(activity))

        // Layout and cell styles are served for the current layout, home here.
        assertEquals(serverFile("layouts/home.json"), js { loader.getFile("layout", null, it) })
        assertEquals(serverFile("layouts/home/cell_styles.json"), js { loader.getFile("cellStyles", null, it) })
        assertEquals(serverFile("pipes/endpoints.json"), js { loader.getFile("pipesEndpoints", null, it) })
        assertEquals(serverFile("remote_configurations/remote_configurations.json"), js { loader.getFile("remoteConfigurations", null, it) })
        assertEquals(PluginManager.getInstance().configurationsJson, js { loader.getFile("pluginConfigurations", null, it) })
        // The styles type resolves to an empty JSON object rather than rejecting.
        assertEquals("{}", js { loader.getFile("styles", null, it) })
        val unknown = JsPromise().also { loader.getFile("fonts", null, it) }
        // A type the bridge does not know rejects the promise with a message that names the type.
        assertFalse(unknown.await())
        assertEquals("Requested type fonts is not supported or missing", unknown.message)

        assertEquals("home", js { loader.getDefaultLayoutId(it) })
        // After the switch, the current layout id in SessionStorage and the layout file both
        // follow sports.
        assertEquals(true, js { loader.switchLayout("sports", null, it) })
        assertEquals("sports", js { loader.getCurrentLayoutId(it) })
        assertEquals("sports", SessionStorage.get("rivers_configuration_id"))
        assertEquals(serverFile("layouts/sports.json"), js { loader.getFile("layout", null, it) })

        // AppDataProvider: the app's properties, the theme's styles and the app's colours for JS
        val provider = AppDataProvider(reactContext(activity))
        fun get(type: String, key: String): Any? {
            // Starts from a sentinel, so a callback that is never invoked shows as unset rather
            // than null.
            var value: Any? = "unset"
            provider.get(type, key, object : Callback {
                override fun invoke(vararg args: Any?) {
                    value = args[0]
                }
            })
            return value
        }
        // AVAILABLE_TYPES is read in order, and the zip pairs each type name with the key looked
        // up for it.
        val types = (provider.constants!!["AVAILABLE_TYPES"] as Array<*>).map { it as String }
        assertEquals(listOf("en", "#0D1B2A", "#FF101014", "revolt", "com.melrebex.revolt"),
            types.zip(listOf("languages", "background_color", "primary_app_bg", "any", "any")) { type, key -> get(type, key) })
        // An unknown colour key still invokes the callback, with null.
        assertNull(get("colors", "no_such_colour"))
    }

    @Test
    fun requestsToThePlatformAdminHostAreSigned() {
        launch()
        // The signature is built from this private key, so it is set before signing and removed at
        // the end.
        AppData.setProperty("apiPrivateKey", "k3y")
        val signer = RequestSignerImpl()
        val request = Request.Builder().url("https://admin.platform.example/api/v1/apps/42/layouts?page=1").build()
        // A GET to the admin host that has no sig yet needs signing.
        assertTrue(signer.isSigningNeeded(request))

        val url = signer.signRequest(request).url
        val unsigned = url.newBuilder().removeAllQueryParameters("sig").build().toString()
        // sig is the MD5 of the key, then the full URL without sig, then the key again, so
        // removing sig from the signed URL rebuilds exactly the hashed text.
        assertEquals(MD5Util.md5("k3y" + unsigned + "k3y"), url.queryParameter("sig"))
        // The device and app parameters follow the request's own page, and sig comes last, so
        // every other parameter is part of the hashed URL.
        assertEquals(listOf("page", "timestamp", "ver", "udid", "uuid", "bundle", "bver", "os_type", "os_version",
            "device_model", "store", "sig"), url.queryParameterNames.toList())
        // udid is the ANDROID_ID that AppDriver.start writes into the secure settings.
        assertEquals("0123456789abcdef", url.queryParameter("udid"))
        assertEquals(UUIDUtil.getUUID(), url.queryParameter("uuid"))
        assertEquals("7.4", url.queryParameter("bver"))
        assertEquals("google_play", url.queryParameter("store"))

        // posts, signed requests and other hosts are left as they are
        assertFalse(signer.isSigningNeeded(request.newBuilder().post("{}".toRequestBody()).build()))
        // A URL that already carries sig is not signed a second time.
        assertFalse(signer.isSigningNeeded(signer.signRequest(request)))
        val other = Request.Builder().url(TestServer.server.baseUrl() + "/files/pipes/endpoints.json").build()
        assertFalse(signer.isSigningNeeded(other))
        // A request to any other host comes back as the same object.
        assertSame(other, signer.signRequest(other))
        AppData.getProperties().remove("apiPrivateKey")
    }

    @Test
    fun localeFollowsTheDeviceWhenTheAppHasItsLanguageElseTheAppsDefault() {
        launch()
        val localizations = AppData.getAvailableLocalizations()
        try {
            AppData.setAvailableLocalizations(listOf("en_GB", "fr"))
            CustomApplication.initLocale()
            assertEquals(Locale.US, AppData.getLocale())

            AppData.setAvailableLocalizations(listOf("he"))
            // Java has long treated iw as the code for Hebrew, and with only he available, the
            // application locale string is expected to be he.
            AppData.setProperty("locale", "iw")
            CustomApplication.initLocale()
            assertEquals("he", CustomApplication.getApplicationLocaleString())
            // texts of a language the theme lacks come from its first language
            assertEquals("No internet connection", LocalizationHelper.fromPluginId("default_theme").get("no_connection", "fallback"))
            assertEquals("fallback", LocalizationHelper.fromPluginId("default_theme").get("missing_key", "fallback"))
        } finally {
            // AppData and CustomApplication keep the locale and the localizations across tests, so
            // both are restored and the application locale is set again.
            AppData.setProperty("locale", "en")
            AppData.setAvailableLocalizations(localizations)
            CustomApplication.initLocale()
            CustomApplication.setApplicationLocale(AppData.getLocale())
        }
    }
}
