/*
 * Exercises the draw feed made by `createDraw` and placed in a `FragmentActivity`, together with
 * the play screen that `DPDrawPlayActivity` starts. `open` starts the SDK and attaches the
 * widget's fragment, then returns the `VerticalViewPager`. `firstPageShown` waits until the page
 * on screen has bound its text. The tests then swipe, click, or advance the looper clock. They
 * check the adapter's items, the page views, the requests in the rule server's log, and the player
 * events that `listener` writes into `events`.
 */
package com.brarelor.xhwnl.draw

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.feed.FeedItem
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.R
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.core.view.DPErrorView
import com.bytedance.sdk.dp.core.view.VerticalViewPager
import draw.Placeholder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The draw feed as the factory's createDraw makes it, placed in an activity
@RunWith(RobolectricTestRunner::class)
class DrawPageTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Each player callback adds a "verb groupId" string here, so a test can ask whether, for
     * example, "pause 42" has happened.
     */
    private val events = mutableListOf<String>()
    private val listener = object : IDPDrawListener() {
        override fun onDPVideoPlay(map: MutableMap<String, Any>?) { events += "play ${map!!["group_id"]}" }
        override fun onDPVideoPause(map: MutableMap<String, Any>?) { events += "pause ${map!!["group_id"]}" }
        override fun onDPVideoContinue(map: MutableMap<String, Any>?) { events += "continue ${map!!["group_id"]}" }
        override fun onDPVideoCompletion(map: MutableMap<String, Any>?) { events += "complete ${map!!["group_id"]}" }
        override fun onDPVideoOver(map: MutableMap<String, Any>?) { events += "over ${map!!["group_id"]}" }
    }

    private lateinit var widget: com.bytedance.sdk.dp.IDPWidget
    private lateinit var activity: FragmentActivity

    /**
     * Starts the SDK before `createDraw`, so the widget sees a ready token and settings.
     * `commitNow` attaches the fragment synchronously, so the pager is found at once.
     */
    private fun open(params: DPWidgetDrawParams = DPWidgetDrawParams.obtain().scene("新闻信息流").listener(listener), stopServer: Boolean = false): VerticalViewPager {
        startSdk()
        // The server is stopped only after `startSdk` returns, so init succeeds and only the feed
        // request fails.
        if (stopServer) rule.server.stop()
        widget = DPSdk.factory().createDraw(params)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        return activity.window.decorView.pager()
    }

    /**
     * The adapter count, the child views and the bound description text are all needed; a page can
     * exist before its text is set.
     */
    private fun VerticalViewPager.firstPageShown(): VerticalViewPager {
        waitFor("the first page") { pages.count > 0 && childCount > 0 && currentPage().text(R.id.ttdp_draw_item_desc).isNotEmpty() }
        return this
    }

    /**
     * The item behind the page at `currentItem`; the cast fails on an ad placeholder.
     */
    private val VerticalViewPager.current get() = pages.getItemAt(currentItem) as FeedItem

    @Test
    fun swipingToTheEndLoadsTheNextPage() {
        val pager = open().firstPageShown()
        assertEquals(6, pager.pages.count)
        (pager.pages.getItemAt(5) as FeedItem).playTime = 3000
        // Moving to the fifth of six pages triggers the next-page load, which brings the count
        // from 6 to 12.
        pager.currentItem = 4
        waitFor("the next page") { pager.pages.count == 12 }
        // Twelve distinct group ids show the second page was appended, not a repeat of the first.
        assertEquals(12, pager.pages.items.map { (it as FeedItem).groupId }.toSet().size)
        // the next page is asked with the play time of the last video
        assertTrue(rule.server.log.filter { it.startsWith("POST data/stream/v3/") }[1].split(" ", "&").contains("position=3000"))
    }

    @Test
    fun anAdPageComesAtTheConfiguredSpacing() {
        // Setting an ad code id is what makes the feed insert ad pages.
        val pager = open(DPWidgetDrawParams.obtain().scene("新闻信息流").apply { mAdCodeId = "draw-ad-1" }).firstPageShown()
        // the settings' card spacing is 6: five videos, the ad page, then the sixth video
        assertEquals(7, pager.pages.count)
        // Index 5 is the sixth page, the first after five videos, so the count is 7 with 6 videos.
        assertTrue(pager.pages.getItemAt(5) is Placeholder)
        assertEquals(6, pager.pages.items.count { it is FeedItem })
    }

    @Test
    fun likeSendsTheItemActionAndChangesTheCount() {
        val pager = open().firstPageShown()
        val item = pager.current
        val count = item.likeCount
        val page = pager.currentPage()
        // The like label shows the item's count before the tap and one more after it.
        assertEquals("$count", page.text(R.id.ttdp_draw_item_like))
        page.findViewById<View>(R.id.ttdp_draw_item_like_button).performClick()
        assertEquals("${count + 1}", page.text(R.id.ttdp_draw_item_like))
        assertTrue(item.isLike)
        // The request is sent off the main thread, so the log is polled until a digg for this
        // group id appears.
        waitFor("the digg") { rule.server.log.any { it.startsWith("POST data/stream/item_action/v1/") && "action=digg" in it && "group_id=${item.groupId}" in it } }
        // a second tap takes the like back
        page.findViewById<View>(R.id.ttdp_draw_item_like_button).performClick()
        assertEquals("$count", page.text(R.id.ttdp_draw_item_like))
        waitFor("the undigg") { rule.server.log.any { "action=undigg" in it } }
    }

    @Test
    fun theCommentButtonOpensTheCommentPanel() {
        val pager = open().firstPageShown()
        val item = pager.current
        pager.currentPage().findViewById<View>(R.id.ttdp_draw_item_comment_icon).performClick()
        // Idling lets the comment panel finish opening before `isShown` is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val panel = pager.rootView.findViewById<View>(R.id.ttdp_draw_comment_title)
        assertTrue(panel.isShown)
        // The panel title is the item's comment count followed by a fixed suffix.
        assertEquals("${item.commentCount}条评论", pager.rootView.text(R.id.ttdp_draw_comment_title))
    }

    @Test
    fun dislikeSendsTheActionAndSkipsTheVideo() {
        val pager = open().firstPageShown()
        val item = pager.current
        // The share icon opens a dialog; its dislike button is found by its "dislike" tag among
        // all its views.
        pager.currentPage().findViewById<View>(R.id.ttdp_draw_item_share_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.allViews().single { it is Button && it.tag == "dislike" }.performClick()
        // After the dislike the pager moves from page 0 to page 1.
        assertEquals(1, pager.currentItem)
        assertEquals("将减少此类内容推荐", ShadowToast.getTextOfLatestToast())
        waitFor("the dislike") { rule.server.log.any { it.startsWith("POST user/action/log/sdk/v1/") && "${item.groupId}" in it } }
    }

    @Test
    fun playPauseAndCompletionReachTheDrawListener() {
        val pager = open().firstPageShown()
        val id = pager.current.groupId
        // Play is reported asynchronously once the first video starts, so the test waits for it
        // before tapping.
        waitFor("the play") { "play $id" in events }
        val tap = pager.currentPage().findViewById<View>(R.id.ttdp_draw_item_like_anim_layout)
        // A tap on the like-animation layout pauses the video and a second tap resumes it; the
        // first assertion takes the last pause event.
        tap.performClick()
        assertEquals("pause $id", events.last { it.startsWith("pause") })
        tap.performClick()
        assertTrue("continue $id" in events)
        // Advancing the looper clock by 70 seconds lets the video run past its end, so the
        // completion callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        assertTrue(events.toString(), "complete $id" in events)
    }

    @Test
    fun theHostsReportPagePausesTheVideoUntilItCloses() {
        val pager = open().firstPageShown()
        val id = pager.current.groupId
        waitFor("the play") { "play $id" in events }
        // Clearing the list drops the first play, so only events caused by the report page are
        // checked below.
        events.clear()
        val report = widget.reportFragment
        activity.supportFragmentManager.beginTransaction().add(report, "report").commitNow()
        // Adding the widget's report fragment pauses playback and must not resume it while the
        // fragment is attached.
        assertTrue(events.toString(), "pause $id" in events && "continue $id" !in events)
        activity.supportFragmentManager.beginTransaction().remove(report).commitNow()
        assertTrue(events.toString(), "continue $id" in events)
    }

    @Test
    fun aNewsVideoOpensThePlayScreenWithItFirstThenMore() {
        startSdk()
        // A single news item with a video model that points at the rule server's URL becomes the
        // first page of the play screen.
        val item = FeedItem.from(org.json.JSONObject("""{"group_id":42,"title":"一条新闻视频","has_video":true,"video_duration":20,
            "video_model":{"url":"${rule.server.url()}video/42.mp4","width":720,"height":1280,"duration":20}}"""))
        DPDrawPlayActivity.start(item, "", "", "新闻信息流", listener, null, 64f, null)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The activity is built from the exact intent that `start` sent, so its extras are the
        // ones the real launch carries.
        val pager = Robolectric.buildActivity(DPDrawPlayActivity::class.java, started).setup().get().window.decorView.pager().firstPageShown()
        assertEquals("一条新闻视频", pager.currentPage().text(R.id.ttdp_draw_item_desc))
        // Seven pages means the given item plus six more loaded from the feed after it.
        waitFor("more videos") { pager.pages.count == 7 }
        waitFor("the play") { "play 42" in events }
    }

    @Test
    fun aFeedThatCannotBeReachedShowsTheErrorView() {
        // With the server down the feed request fails, so the error view appears and no page is
        // added.
        val pager = open(stopServer = true)
        val error = pager.rootView.findViewById<DPErrorView>(R.id.ttdp_draw_error_view)
        waitFor("the error view") { error.isShown }
        assertEquals(0, pager.pages.count)
    }
}
