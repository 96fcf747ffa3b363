package com.brarelor.xhwnl

import app.api.UrlConfig
import app.network.ApiConfig
import org.junit.rules.ExternalResource
import standin.StandInServer

/** Starts the stand-in server on a free port of 127.0.0.1 and points the base URL settings (backend, data, feed) at it. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer
        private set

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.BACKEND_URL, server.url())
        System.setProperty(ApiConfig.DATA_URL, server.url())
        System.setProperty(UrlConfig.FEED_URL, server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty(ApiConfig.BACKEND_URL)
        System.clearProperty(ApiConfig.DATA_URL)
        System.clearProperty(UrlConfig.FEED_URL)
    }
}
