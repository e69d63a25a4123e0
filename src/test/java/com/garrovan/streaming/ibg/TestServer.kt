package com.garrovan.streaming.ibg

import stubs.server.LocalServer

/**
 * The local server for the tests, started once per class loader, with the app's base URLs pointed
 * at it before the app first reads them (BuildConfig keeps the values it first sees).
 */
object TestServer {
    val server: LocalServer by lazy {
        LocalServer(0).also {
            it.start()
            val base = it.baseUrl()
            System.setProperty("revolt.backend.url", base + LocalServer.BACKEND)
            System.setProperty("revolt.fastchannel.url", base + LocalServer.LIVE)
            System.setProperty("revolt.jw.cdn.url", base + LocalServer.CDN)
            System.setProperty("revolt.jw.img.url", base + LocalServer.IMAGES)
            System.setProperty("revolt.rivery.url", base + LocalServer.PIXEL)
            System.setProperty("revolt.remoteconfig.url", base + LocalServer.REMOTE_CONFIG)
        }
    }
}
