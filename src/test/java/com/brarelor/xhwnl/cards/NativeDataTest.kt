/*
 * Checks the native-data path of the SDK factory. Before each test the SDK is started against the
 * rule's server. News and video items are then loaded through a listener that `load` turns into a
 * return value. Each test passes an item's group id and data string back to `enterNewsDetail` or
 * `enterVideoDetail`, then reads the started intent to see which screen opened, if any.
 */
package com.brarelor.xhwnl.cards

import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.DPWidgetVideoParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.act.DPNewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Native data: the host gets feed items as data and opens an item's page with its data string
@RunWith(RobolectricTestRunner::class)
class NativeDataTest {
    /**
     * JUnit finds rules through getters, so the annotation goes on the getter of this Kotlin
     * property; the rule's server answers the SDK's feed requests.
     */
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Each test gets a fresh SDK start, with the token and settings singletons reset.
     */
    @Before
    fun start() = Host.startSdk()

    /**
     * Turns the listener's callbacks into a value: success stores the list and code 0, an error
     * stores its code and leaves the list null. `Host.waitFor` pumps the main looper until one
     * callback has set the code, or fails after ten seconds.
     */
    private fun load(start: (IDPNativeData.DPNativeDataListener) -> Unit): Pair<List<IDPNativeData>?, Int> {
        var list: List<IDPNativeData>? = null
        var code: Int? = null
        start(object : IDPNativeData.DPNativeDataListener {
            override fun onDPNativeDataLoad(l: List<IDPNativeData>) { list = l; code = 0 }
            override fun onDPError(c: Int, msg: String?) { code = c }
        })
        Host.waitFor { code != null }
        return list to code!!
    }

    @Test
    fun newsAndVideoItemsOpenTheirPages() {
        val news = DPWidgetNewsParams.obtain().channelCategory("news_hot").scene("home")
        // `first!!` fails the test at once if the load reported an error rather than a list.
        val items = load { DPSdk.factory().loadNativeNews(news, it) }.first!!
        assertEquals(6, items.size)
        assertTrue(items.all { it.title.isNotEmpty() && !it.isHasVideo && it.userName.startsWith("作者") })
        // The item's own group id is passed with its data string; the second test shows that a
        // mismatched id opens nothing.
        DPSdk.factory().enterNewsDetail(news, items[1].groupId, items[1].dataExtra)
        assertEquals(DPNewsDetailActivity::class.java.name, Host.started()!!.component!!.className)
        // The detail screen reads its item from `pending`, so the title matches only if the data
        // string carried the right item.
        assertEquals(items[1].title, DPNewsDetailActivity.pending.item.title)

        val video = DPWidgetVideoParams.obtain().apply { mChannel = "channel_banner"; mScene = "home" }
        val videos = load { DPSdk.factory().loadNativeVideo(video, it) }.first!!
        assertTrue(videos.isNotEmpty() && videos.all { it.isHasVideo && it.videoDuration > 0 })
        DPSdk.factory().enterVideoDetail(video, videos[0].groupId, videos[0].dataExtra)
        val play = Host.started()!!
        assertEquals(DPDrawPlayActivity::class.java.name, play.component!!.className)
        // The default 0 marks a missing extra, so the assertion fails if no `group_id` was sent.
        assertEquals(videos[0].groupId, play.getLongExtra("group_id", 0))
    }

    @Test
    fun emptyChannelIsAnErrorAndForeignDataOpensNothing() {
        val news = DPWidgetNewsParams.obtain().channelCategory("no_such_channel")
        // An unknown channel gives error code -3 rather than an empty list.
        assertEquals(-3, load { DPSdk.factory().loadNativeNews(news, it) }.second)

        val items = load { DPSdk.factory().loadNativeNews(DPWidgetNewsParams.obtain(), it) }.first!!
        // the data string is bound to its own item's group id
        DPSdk.factory().enterNewsDetail(DPWidgetNewsParams.obtain(), items[0].groupId + 1, items[0].dataExtra)
        // The id is one more than the item's own, so no screen is started and `started()` returns
        // null.
        assertNull(Host.started())
    }
}
