package com.brarelor.xhwnl.sdk

import android.os.Looper
import api.RequestBuilder
import app.api.FeedApi
import app.api.RequestCallback
import app.api.UrlConfig
import app.response.FeedResponse
import app.storage.AppContext
import app.storage.ConfigHolder
import app.storage.TokenManager
import com.brarelor.xhwnl.StandInServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The feed client the draw and news feeds load through: pages from the stream
@RunWith(RobolectricTestRunner::class)
class FeedClientTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() {
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        AppContext.setContext(RuntimeEnvironment.getApplication())
        ConfigHolder.partner = "xhwnl_calendar"
        ConfigHolder.secureKey = "xhwnl-feed-key"
        ConfigHolder.appId = "5231415"
        // Clearing the held instance keeps a token from another test from carrying over, which
        // would break the refusal check at the start of the test.
        TokenManager.instance = null
    }

    @After
    fun clear() {
        // Removed so the property set in start does not outlive this test.
        System.clearProperty(UrlConfig.FEED_URL)
    }

    /**
     * Returns the success data and the error code. Data stays null on error and the code stays 0
     * on success, so a caller reads .first or .second depending on the outcome it expects.
     */
    private fun <T> call(start: (RequestCallback<T>) -> Unit): Pair<T?, Int> {
        var done = false
        var data: T? = null
        var code = 0
        start(object : RequestCallback<T> {
            override fun onSuccess(t: T) { data = t; done = true }
            override fun onError(c: Int, msg: String?, t: T?) { code = c; done = true }
        })
        // A ten-second ceiling: the assert inside the loop fails the test instead of letting it
        // hang when neither callback runs.
        val end = System.currentTimeMillis() + 10_000
        while (!done) {
            assertTrue(System.currentTimeMillis() < end)
            // Robolectric runs work posted to the main looper only when it is idled, so callbacks
            // delivered there need this. The sleep gives background request threads time to
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return data to code
    }

    @Test
    fun streamGivesNewPagesOnceTheTokenIsKnown() {
        // without a token the server refuses the page
        assertEquals(1, call<FeedResponse> { FeedApi.getInstance().fetchStream(it, RequestBuilder.create().setCategory("hotsoon_video"), null) }.second)

        TokenManager.getInstance().requestToken()
        val end = System.currentTimeMillis() + 10_000
        // Polls until the token request has stored a non-empty token, with the same ten-second
        // limit as call.
        while (TokenManager.getInstance().getToken().isNullOrEmpty()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }

        val first = call<FeedResponse> { FeedApi.getInstance().fetchStream(it, RequestBuilder.create().setCategory("hotsoon_video"), null) }.first!!
        // Two identical requests in a row; the intersect check below expects the second to bring
        // items the first did not.
        val next = call<FeedResponse> { FeedApi.getInstance().fetchStream(it, RequestBuilder.create().setCategory("hotsoon_video"), null) }.first!!
        assertEquals(6, first.items.size)
        assertTrue(first.isHasMore)
        assertTrue(first.items.all { it.isVideo && it.videoMeta?.url != null })
        // No group id may appear in both pages, so the second fetch must have moved past the first
        // page rather than repeating it.
        assertTrue(first.items.map { it.groupId }.intersect(next.items.map { it.groupId }.toSet()).isEmpty())

    }
}
