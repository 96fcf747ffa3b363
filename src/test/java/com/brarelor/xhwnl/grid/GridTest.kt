/*
 * Exercises the grid and double-feed widgets from the DPSdk factory inside a plain
 * FragmentActivity, fed by the rule's server. Its URL goes into the FEED_URL system property
 * before the SDK starts. Each test builds widget params with listeners, hosts the widget's
 * fragment through host, and polls with waitFor on the CardAdapter's item count while pages
 * arrive. It then checks listener callbacks, started activities, toasts and the error view. The
 * tests expect six feed items per page, and with an ad slot 7 rows after the first page and 13
 * after the second.
 */
package com.brarelor.xhwnl.grid

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.UrlConfig
import app.feed.FeedItem
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.news.startContentSdk
import com.brarelor.xhwnl.news.waitFor
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetGridParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPGridListener
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.proguard.adapter.CardAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.feed.FeedFooter
import com.bytedance.sdk.dp.core.view.DPErrorView
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bytedance.sdk.dp.R as DPR

// The grid and the staggered double feed (createGrid / createDoubleFeed) placed in a host activity
@RunWith(RobolectricTestRunner::class)
class GridTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() {
        // The property is set before startContentSdk so that feed requests go to the rule's
        // server; the failure test overrides it afterwards.
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        startContentSdk()
    }

    /**
     * commitNow attaches the fragment synchronously, so its views can be looked up right after.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun bothFeedsListVideosLoadMoreAndOpenTheTappedOne() {
        // The same checks run once for createGrid and once for createDoubleFeed.
        for (double in listOf(false, true)) {
            // Holds the map passed to onDPGridItemClick so that the tap can be compared with the
            // activity it started.
            var clicked: Map<String, Any?>? = null
            val params = DPWidgetGridParams.obtain().listener(object : IDPGridListener() {
                override fun onDPGridItemClick(map: Map<String, Any?>) { clicked = map }
            })
            val widget = if (double) DPSdk.factory().createDoubleFeed(params)!! else DPSdk.factory().createGrid(params)!!
            val activity = host(widget.fragment)
            val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_grid_recycler_view)
            val adapter = list.adapter as CardAdapter
            // The first page holds six items, and every one must be a video FeedItem of category
            // hotsoon_video.
            waitFor("the first page") { adapter.itemCount == 6 }
            assertTrue(adapter.items.all { it is FeedItem && it.isVideo && it.category == "hotsoon_video" })

            // Scrolling down by 3000 pixels is expected to trigger the next page load, which
            // brings the count to 12.
            list.scrollBy(0, 3000)
            waitFor("the next page") { adapter.itemCount == 12 }

            // The first attached child is used because its adapter position maps it back to the
            // FeedItem it shows.
            val row = list.getChildViewHolder(list.getChildAt(0))
            val item = adapter.items[row.adapterPosition] as FeedItem
            row.itemView.performClick()
            // The tap must start DPDrawPlayActivity with the item's group_id extra and report the
            // same id to the click listener.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(DPDrawPlayActivity::class.java.name, started.component!!.className)
            assertEquals(item.groupId, started.getLongExtra("group_id", 0))
            assertEquals(item.groupId, clicked!!["group_id"])
        }
    }

    @Test
    fun theFirstAdGoesAfterTheSettingsCountAndAMissingFollowAdIsReported() {
        // Records the map passed when an ad that should follow cannot be filled.
        var fillFail: Map<String, Any?>? = null
        val params = DPWidgetGridParams.obtain().adGridCodeId("grid-ad").adListener(object : IDPAdListener() {
            override fun onDPAdFillFail(map: Map<String, Any?>) { fillFail = map }
        })
        val activity = host(DPSdk.factory().createGrid(params)!!.fragment)
        val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_grid_recycler_view)
        val adapter = list.adapter as CardAdapter
        // Seven rows are six feed items plus one FeedFooter placeholder for the ad.
        waitFor("the first page") { adapter.itemCount == 7 }
        // first ad after 4 items by default: the placeholder takes the 4th place and shows the one loaded ad
        assertEquals(listOf(3), adapter.items.indices.filter { adapter.items[it] is FeedFooter })
        // Position 3 is the fourth row, the placeholder, and its ad frame holds the loaded ad's
        // text view.
        val frame = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<FrameLayout>(DPR.id.ttdp_grid_item_ad_frame)
        assertEquals("广告", (frame.getChildAt(0) as TextView).text.toString())

        list.scrollBy(0, 3000)
        waitFor("the next page") { adapter.itemCount == 13 }
        // The second page adds six items and one more slot, making 13 rows, and the ad that should
        // fill that slot is reported missing with the ad id and first position 4.
        assertEquals("grid-ad", fillFail!!["ad_id"])
        assertEquals(4, fillFail!!["ad_first_pos"])
    }

    @Test
    fun aFailedRequestShowsTheErrorViewAndRetryLoads() {
        var failed: Int? = null
        // Nothing listens on port 1 of the loopback address, so the first request fails.
        System.setProperty(UrlConfig.FEED_URL, "http://127.0.0.1:1")
        val params = DPWidgetGridParams.obtain().listener(object : IDPGridListener() {
            override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any?>?) { failed = code }
        })
        val activity = host(DPSdk.factory().createDoubleFeed(params)!!.fragment)
        val error = activity.findViewById<DPErrorView>(DPR.id.ttdp_grid_error_view)
        // onDPRequestFail supplies the code; by then the error view and the network toast must
        // show.
        waitFor("the failure") { failed != null }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())

        // The property is pointed back at the server before the retry, so that the retry request
        // succeeds.
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        (0 until error.childCount).map { error.getChildAt(it) }.first { it is android.widget.Button }.performClick()
        val adapter = activity.findViewById<RecyclerView>(DPR.id.ttdp_grid_recycler_view).adapter!!
        // The retry fills the list with the first page and hides the error view again.
        waitFor("the list") { adapter.itemCount == 6 }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun longPressNotInterestedTakesTheCardOut() {
        val activity = host(DPSdk.factory().createDoubleFeed(DPWidgetGridParams.obtain())!!.fragment)
        val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_grid_recycler_view)
        val adapter = list.adapter as CardAdapter
        waitFor("the first page") { adapter.itemCount == 6 }
        val card = adapter.items[0]
        // A long press opens a popup window, whose first child is the not-interested action.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.view.ViewGroup
        panel.getChildAt(0).performClick()
        // Choosing that action removes the card at once, leaving five, and shows a toast.
        assertEquals(5, adapter.itemCount)
        assertTrue(card !in adapter.items)
        assertEquals("将减少推荐类似内容", ShadowToast.getTextOfLatestToast())
    }
}
