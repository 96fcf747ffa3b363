/*
 * Tests DrawPresenter without any views by attaching Pages, a FeedPlayer that records each refresh
 * call and keeps the items it is given. Before each test, the feed URL, app context and
 * ConfigHolder credentials are set, a fresh TokenManager is created, and the test waits until it
 * has a token, so the presenter's requests can be made. After each test, the URL property is
 * cleared. The test loads a first page, then a second one, and checks the call arguments, the item
 * counts and that no video repeats.
 */
package com.brarelor.xhwnl.sdk

import android.os.Looper
import app.ad.AdConfig
import app.api.UrlConfig
import app.feed.FeedItem
import app.storage.AppContext
import app.storage.ConfigHolder
import app.storage.TokenManager
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import draw.DrawPresenter
import draw.FeedPlayer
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

// The draw video feed's presenter: first page and next pages from the feed server
@RunWith(RobolectricTestRunner::class)
class DrawFeedTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * getState returns the number of items held, and getItem indexes the same list. Both therefore
     * follow the refresh calls.
     */
    private class Pages : FeedPlayer {
        val items = mutableListOf<Any>()
        // Each entry is (code, refresh, loadMore), in call order.
        val calls = mutableListOf<Triple<Int, Boolean, Boolean>>()
        override fun getItem(position: Int): Any = items[position]
        override fun setMuted(muted: Boolean) {}
        override fun setPlaying(state: Boolean) {}
        override fun getPosition(): Long = 0
        override fun getState(): Int = items.size
        // refresh = true replaces what is held, and otherwise the data is appended. The `!!` fails
        // the test on a null item in the data.
        override fun refresh(code: Int, refresh: Boolean, loadMore: Boolean, data: MutableList<Any?>?) {
            calls.add(Triple(code, refresh, loadMore))
            if (refresh) items.clear()
            data?.forEach { items.add(it!!) }
        }
    }

    @Before
    fun start() {
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // The partner, key and app id are set before the token request, which runs after them.
        ConfigHolder.partner = "xhwnl_calendar"
        ConfigHolder.secureKey = "xhwnl-feed-key"
        ConfigHolder.appId = "5231415"
        // Clearing the singleton makes getInstance build a new manager, so an earlier test's token
        // is not reused.
        TokenManager.instance = null
        TokenManager.getInstance().requestToken()
        waitFor { !TokenManager.getInstance().getToken().isNullOrEmpty() }
    }

    @After
    fun clear() {
        System.clearProperty(UrlConfig.FEED_URL)
    }

    /**
     * Advances the main looper by 50 ms per round, so posted and delayed callbacks run, and fails
     * after 10 s.
     */
    private fun waitFor(ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * setDrawParams, setCategory and setContentType are called before attachView. The listener is
     * optional and wrapped in the draw params.
     */
    private fun presenter(pages: Pages, contentType: Int, listener: IDPDrawListener? = null) = DrawPresenter().apply {
        setDrawParams(DPWidgetDrawParams.obtain().listener(listener))
        setCategory("hotsoon_video")
        setContentType(contentType)
        attachView(pages)
    }

    @Test
    fun firstPageThenSwipeLoadsTheNext() {
        // AdConfig is initialised before the presenter is built.
        AdConfig.getInstance().init()
        val pages = Pages()
        var reported = 0
        val p = presenter(pages, 0, object : IDPDrawListener() {
            override fun onDPRequestSuccess(list: MutableList<MutableMap<String, Any>>?) { reported = list!!.size }
        })
        p.loadRefresh(false)
        // no ad is ready for the first ad page: the first page waits for it, then shows the videos alone
        waitFor { pages.calls.isNotEmpty() }
        assertEquals(Triple(0, true, false), pages.calls[0])
        assertEquals(6, pages.items.size)
        assertEquals(6, reported)
        assertTrue(pages.items.all { it is FeedItem && it.isVideo })

        // The second call must be (0, false, false). It appends, so the count goes from 6 to 12.
        p.loadMore(false)
        waitFor { pages.calls.size > 1 }
        assertEquals(Triple(0, false, false), pages.calls[1])
        assertEquals(12, pages.items.size)
        // Twelve distinct groupIds across both pages mean the second page repeats none of the
        // first page's videos.
        assertEquals(12, pages.items.map { (it as FeedItem).groupId }.toSet().size)
    }
}
