package com.garrovan.streaming.ibg

import stubs.server.LocalServer

/**
 * The local server for all tests: one per test run, shared by every Robolectric sandbox, started
 * (by AppTestRunner) before the app first reads its base URLs, which BuildConfig then keeps.
 */
object TestServer {
    @JvmField
    val server: LocalServer = LocalServer(0).also {
        it.start()
        val base = it.baseUrl()
        System.setProperty("revolt.backend.url", base + LocalServer.BACKEND)
        System.setProperty("revolt.fastchannel.url", base + LocalServer.LIVE)
        System.setProperty("revolt.jw.cdn.url", base + LocalServer.CDN)
        System.setProperty("revolt.jw.img.url", base + LocalServer.IMAGES)
        System.setProperty("revolt.rivery.url", base + LocalServer.PIXEL)
        System.setProperty("revolt.remoteconfig.url", base + LocalServer.REMOTE_CONFIG)
        System.setProperty("calletro.files.url", base + LocalServer.FILES)
    }
}
