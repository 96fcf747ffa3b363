/*
 * Tests the SDK widget factory as a host would use it. Each test starts the SDK through Host,
 * loads a widget with the shared listener, and checks the card's views, what a tap starts and what
 * the listener recorded. Each test's loadCard result is read as a pair: first the loaded card,
 * second a result code. requested and clicks belong to the test instance, so each test starts with
 * both empty.
 */
package com.brarelor.xhwnl.cards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.storage.TokenManager
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetBannerParams
import com.bytedance.sdk.dp.DPWidgetInnerPushParams
import com.bytedance.sdk.dp.DPWidgetUniversalParams
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams
import com.bytedance.sdk.dp.IDPWidgetListener
import com.bytedance.sdk.dp.R
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.proguard.singlecard.SingleCardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The video cards a host asks of the widget factory: each shows a video of the card stream and opens the video page on a tap
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * requested mixes success item counts and failure codes in one list. listOf(6) therefore means
     * one success with six items, and listOf(1) means one failure with code 1.
     */
    private val clicks = mutableListOf<Any?>()
    private val requested = mutableListOf<Int>()
    private val listener = object : IDPWidgetListener() {
        override fun onDPRequestSuccess(list: List<Map<String, Any>>) { requested += list.size }
        override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) { requested += code }
        override fun onDPClick(map: Map<String, Any>) { clicks += map["group_id"] }
    }

    @Before
    fun start() = Host.startSdk()

    /**
     * Clicks the view and requires that it started the play screen with the given "from" extra. It
     * returns the group_id extra, or 0 if the extra is absent.
     */
    private fun tapOpensVideo(view: View, from: String): Long {
        view.performClick()
        val play = Host.started()!!
        assertEquals(DPDrawPlayActivity::class.java.name, play.component!!.className)
        assertEquals(from, play.getStringExtra("from"))
        return play.getLongExtra("group_id", 0)
    }

    @Test
    fun bannerShowsAVideoAndOpensIt() {
        val params = DPWidgetBannerParams.obtain().apply { mListener = listener; mScene = "home" }
        val card = loadCard { DPSdk.factory().loadBanner(params, it) }.first!!
        val view = card.view
        assertEquals(card.title, view.findViewById<TextView>(R.id.ttdp_banner_title).text)
        assertTrue(view.findViewById<TextView>(R.id.ttdp_banner_up_text).text.endsWith("人点赞"))
        assertEquals(listOf(6), requested)
        val gid = tapOpensVideo(view, "banner")
        // The listener's group id and the play screen's id must be the same single value, and the
        // card's only item must hold it too.
        assertEquals(listOf<Any?>(gid), clicks)
        assertEquals(gid, card.apiDatas.single().groupId)
    }

    @Test
    fun innerPushShowsForItsTimeAndATapOpensTheVideo() {
        // mShowDuration is in milliseconds, and the timing check below relies on this 3000.
        val params = DPWidgetInnerPushParams.obtain().apply { mListener = listener; mShowDuration = 3000 }
        val card = loadCard { DPSdk.factory().loadInnerPush(params, it) }.first!!
        val view = card.view
        // The push stays hidden until showInnerPush is called.
        assertEquals(View.GONE, view.visibility)
        card.showInnerPush()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(card.title, view.findViewById<TextView>(R.id.ttdp_push_title).text)
        assertTrue(view.findViewById<TextView>(R.id.ttdp_push_watch_text).text.endsWith("人看过"))
        tapOpensVideo(view, "inner_push")
        // A tap both opens the video and hides the push.
        assertEquals(View.GONE, view.visibility)

        // on screen it hides by itself once its time is up
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        card.showInnerPush()
        // At 2900 ms the push is still under its 3000 ms duration. After 200 ms more, at 3100 ms,
        // it has passed the duration and must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(View.VISIBLE, view.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun singleCardsOpenTheVideoInTheirStyle() {
        val params = DPWidgetVideoSingleCardParams.obtain().apply { mListener = listener }
        val pop = loadCard { DPSdk.factory().loadVideoSingleCard(params, it) }.first!!
        assertEquals(pop.title, pop.view.findViewById<TextView>(R.id.ttdp_video_single_card_tv).text)
        tapOpensVideo(pop.view, "pop")

        val news = loadCard { DPSdk.factory().loadVideoSingleCard4News(params, it) }.first!!
        val other = news.view.findViewById<TextView>(R.id.ttdp_video_single_card_news_other).text.toString()
        // The expected text ends with a trailing space after the comment count.
        assertEquals("小视频 ${news.userName} ${news.commentCount}评论 ", other)
        // both hold a video of the card stream: its length on the card and a url the play screen plays
        assertTrue(listOf(pop, news).all { (it as SingleCardItem).item.isVideo && it.item.playUrl != null })
        // A length of 00:00 would mean no duration was shown.
        assertTrue(news.view.findViewById<TextView>(R.id.ttdp_video_single_card_news_duration).text != "00:00")
        val gid = tapOpensVideo(news.view, "single_card")
        // The news card's tap is the last click the listener recorded.
        assertEquals(gid, clicks.last())
    }

    @Test
    fun universalVideoHandsItsItemsAndOneOpensItsVideo() {
        val params = DPWidgetUniversalParams.obtain().apply { mListener = listener }
        val element = loadCard { DPSdk.factory().loadUniversalVideo(params, it) }.first!!
        val items = element.apiDatas
        // Each of the six universal items must report a video.
        assertEquals(6, items.size)
        assertTrue(items.all { it.isHasVideo })
        // Opening an item directly through enterDetail must start the play screen with that item's
        // group id.
        items[2].enterDetail()
        val play = Host.started()!!
        assertEquals("universal", play.getStringExtra("from"))
        assertEquals(items[2].groupId, play.getLongExtra("group_id", 0))
    }

    @Test
    fun aRefusedRequestReachesTheHostWithItsCode() {
        TokenManager.getInstance().token = "revoked"
        val params = DPWidgetBannerParams.obtain().apply { mListener = listener }
        assertEquals(1, loadCard { DPSdk.factory().loadBanner(params, it) }.second)
        assertEquals(listOf(1), requested)
        // the refusal has the token registered anew; revoked again, the inner push is refused too
        Host.waitFor { TokenManager.getInstance().token != "revoked" }
        TokenManager.getInstance().token = "revoked"
        assertEquals(1, loadCard { DPSdk.factory().loadInnerPush(DPWidgetInnerPushParams.obtain(), it) }.second)
        // Neither refused load may start a screen.
        assertNull(Host.started())
    }
}
