/*
 * Tests the live-card widget from the factory. After the first refresh its MultiTypeAdapter holds
 * a PlaceholderItem followed by six feed items, five of them live rooms, and the header button
 * states how many updates came. The test then replaces the adapter's item listener to catch a tap
 * on a room, and refreshes through the widget until a second onDPRefreshFinish brings a different
 * list. Finally it scrolls to load a page of live-square items. A second test points the feed at a
 * closed port and checks the empty list and the no-update message.
 */
package com.brarelor.xhwnl.grid

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.UrlConfig
import app.feed.FeedItem
import app.livecard2.PlaceholderItem
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.news.startContentSdk
import com.brarelor.xhwnl.news.waitFor
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetLiveCardParams
import com.bytedance.sdk.dp.IDPLiveCardListener
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.bytedance.sdk.dp.R as DPR

// The live-card list (createLiveCard) placed in a host activity
@RunWith(RobolectricTestRunner::class)
class LiveCardTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() {
        // The property is set before startContentSdk so that the widget's requests reach the
        // rule's server.
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        startContentSdk()
    }

    @Test
    fun theListRefreshesAndLoadsMore() {
        // Counts onDPRefreshFinish calls; the initial load counts as the first, so the explicit
        // refresh brings the count to 2.
        var refreshed = 0
        val widget = DPSdk.factory().createLiveCard(DPWidgetLiveCardParams.obtain().listener(object : IDPLiveCardListener() {
            override fun onDPRefreshFinish() { refreshed++ }
        }))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_live_card_rv)
        val adapter = list.adapter as MultiTypeAdapter
        // the follow list first, then the square's live rooms and its ad card
        waitFor("the first page") { adapter.itemCount == 7 }
        assertTrue(adapter.itemList[0] is PlaceholderItem)
        // Only the fourth feed item is not live.
        assertEquals(listOf(true, true, true, false, true, true), adapter.itemList.drop(1).map { (it as FeedItem).isLive })
        // The header counts the six feed items, not the placeholder.
        assertEquals("为你推荐6条更新", activity.findViewById<Button>(DPR.id.ttdp_live_error_toast_text).text.toString())

        // a room shows its row's title, and a tap on it is the row's click
        var tapped: Any? = null
        // Setting the listener replaces the adapter's own, so this handler alone sees the tap.
        adapter.setListener(object : MultiTypeAdapter.ItemEventListener {
            override fun onItemClick(view: View?, data: Any?, holder: ItemViewHolder?, position: Int) { tapped = data }
            override fun onItemLongClick(view: View?, data: Any?, holder: ItemViewHolder?, position: Int) = false
        })
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The room view is the first child of the row's item frame, and it shows the item's title.
        val room = row.findViewById<FrameLayout>(DPR.id.ttdp_live_card_item_frame).getChildAt(0) as TextView
        assertEquals((adapter.itemList[1] as FeedItem).title, room.text.toString())
        // A down then an up event at half the room view's width and height, sent to the row, make
        // one tap that reaches onItemClick with the row's data.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, room.width / 2f, room.height / 2f, 0))
        waitFor("the tap") { tapped === adapter.itemList[1] }

        // A copy of the list is kept so the wait can tell a refreshed list from the old one.
        val first = adapter.itemList.toList()
        widget.refresh()
        waitFor("the refreshed page") { refreshed == 2 && adapter.itemList != first }
        // A refresh replaces the list rather than appending to it, so the count stays at 7.
        assertEquals(7, adapter.itemCount)

        // Scrolling down loads six more items, all of category saas_live_square_sati, behind the
        // first seven.
        list.scrollBy(0, 5000)
        waitFor("the next page") { adapter.itemCount == 13 }
        assertTrue(adapter.itemList.drop(7).all { it is FeedItem && it.category == "saas_live_square_sati" })
    }

    @Test
    fun aFailedRefreshKeepsTheListEmptyAndSaysNothingIsNew() {
        var failed: Int? = null
        // Nothing listens on loopback port 1, so the first refresh fails.
        System.setProperty(UrlConfig.FEED_URL, "http://127.0.0.1:1")
        val widget = DPSdk.factory().createLiveCard(DPWidgetLiveCardParams.obtain().listener(object : IDPLiveCardListener() {
            override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any?>?) { failed = code }
        }))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        waitFor("the failure") { failed != null }
        // A failed first refresh leaves no rows, not even the placeholder, and the header shows
        // the no-update message.
        assertEquals(0, activity.findViewById<RecyclerView>(DPR.id.ttdp_live_card_rv).adapter!!.itemCount)
        assertEquals("暂无更新，请休息一会儿", activity.findViewById<Button>(DPR.id.ttdp_live_error_toast_text).text.toString())
    }
}
