package com.brarelor.xhwnl

import app.api.UrlConfig
import app.network.ApiConfig
import org.junit.rules.ExternalResource
import standin.StandInServer

/** Starts the stand-in server on a free port of 127.0.0.1 and points the base URL settings (backend, data, feed) at it. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer
        private set

    private val settings = listOf(ApiConfig.BACKEND_URL, ApiConfig.DATA_URL, UrlConfig.FEED_URL)
    private val previous = settings.associateWith { System.getProperty(it) }

    override fun before() {
        server = StandInServer.start(0)
        settings.forEach { System.setProperty(it, server.url()) }
    }

    // back to the test run's settings (pom.xml points them at a closed port of this machine)
    override fun after() {
        server.stop()
        settings.forEach { key -> previous[key]?.let { System.setProperty(key, it) } ?: System.clearProperty(key) }
    }
}
