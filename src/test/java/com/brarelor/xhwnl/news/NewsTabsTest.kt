/*
 * Opens TTNewActivity, the news screen reached at /ad/ad_news, and walks its channel tabs against
 * the rule's feed server. Before each test, the feed URL property is pointed at the server and the
 * content SDK is restarted, so the tab labels come from the server's settings. page() finds a
 * channel's fragment inside the tab fragment's child manager, using the tag
 * "android:switcher:<pager id>:<index>". In order, the one test checks the first channel's rows
 * and layouts, pull to refresh, loading more at the end, opening an article, and then the video
 * channel. Every list change is awaited, because pages arrive from other threads.
 */
package com.brarelor.xhwnl.news

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.UrlConfig
import com.brarelor.lib_ad.newapi.TTNewActivity
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.act.DPDrawPlayActivity
import com.bytedance.sdk.dp.act.DPNewsDetailActivity
import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab
import com.bytedance.sdk.dp.core.bunews.tab.NewsViewPager
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bytedance.sdk.dp.R as DPR

// The news screen the app opens at /ad/ad_news: channel tabs over one list per channel, from the feed server
@RunWith(RobolectricTestRunner::class)
class NewsTabsTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() {
        // The URL is set before startContentSdk, which waits for the server's four channels.
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        startContentSdk()
    }

    private fun page(activity: TTNewActivity, index: Int): Fragment {
        // The tab fragment sits in R.id.container. The channel pages are children of it, not of
        // the activity.
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        val pager = activity.findViewById<NewsViewPager>(DPR.id.ttdp_news_vp_content)
        return tabs.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$index")!!
    }

    @Test
    fun channelsListTheirArticlesRefreshLoadMoreAndOpen() {
        val activity = Robolectric.buildActivity(TTNewActivity::class.java).setup().get()
        val strip = activity.findViewById<NewsPagerSlidingTab>(DPR.id.ttdp_news_tab_channel)
        // Labels are read from the strip's tab views in order. The server's four channels must
        // appear in this exact order.
        assertEquals(listOf("推荐", "视频", "热点", "科技"), (0 until strip.tabCount).map { strip.getTabView(it).text.toString() })

        val view = page(activity, 0).requireView()
        val list = view.findViewById<RecyclerView>(DPR.id.ttdp_news_rv)
        // Six rows make up the first page. Their view types must be these layouts in this order,
        // one per picture style.
        waitFor("the first page") { list.adapter!!.itemCount == 6 }
        assertEquals(listOf(DPR.layout.ttdp_item_news_big_image, DPR.layout.ttdp_item_news_small_image, DPR.layout.ttdp_item_news_three_image,
            DPR.layout.ttdp_item_news_no_image, DPR.layout.ttdp_item_news_big_image, DPR.layout.ttdp_item_news_small_image), list.rowLayouts())

        // pull down: the next page replaces the list and the bar tells how many are new
        val adapter = list.adapter as MultiTypeAdapter
        val first = adapter.itemList[0]
        // A drag of 400 px downward, starting 20 px from the top of the refresh layout, acts as
        // the pull to refresh.
        drag(view.findViewById(DPR.id.ttdp_news_refresh_layout), 400f)
        // A refresh replaces the list rather than adding to it. A new first row marks its arrival,
        // and the count must stay 6.
        waitFor("the refresh") { adapter.itemList[0] != first }
        assertEquals(6, adapter.itemCount)
        assertEquals("为你推荐6条更新", view.findViewById<Button>(DPR.id.ttdp_news_error_toast_text).text.toString())

        // scrolling to the end loads more below
        list.scrollBy(0, 5000)
        // Scrolling 5000 px goes past the end. The next page is appended, so the count goes from 6
        // to 12.
        waitFor("more") { adapter.itemCount == 12 }

        // a tap opens the article's page
        list.scrollToPosition(0)
        // Idling applies the scroll and lays the rows out. Without it,
        // findViewHolderForAdapterPosition could return null.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DPNewsDetailActivity::class.java.name, opened.component!!.className)
        // The tapped item must be the one held in DPNewsDetailActivity.pending when the detail
        // page starts.
        assertEquals(adapter.itemList[0], DPNewsDetailActivity.pending.item)

        // the video channel: big and small videos, and a full-screen video that opens the video page
        strip.getTabView(1).performClick()
        val videos = page(activity, 1).requireView().findViewById<RecyclerView>(DPR.id.ttdp_news_rv)
        // `?.` is used because the video page's list may not have an adapter before its first
        // load.
        waitFor("the videos") { videos.adapter?.itemCount == 6 }
        // Only the first three layouts are checked. Row 2 is the big video row that the tap below
        // must open in DPDrawPlayActivity.
        assertEquals(listOf(DPR.layout.ttdp_item_news_video, DPR.layout.ttdp_item_news_small_video, DPR.layout.ttdp_item_news_video),
            videos.rowLayouts().take(3))
        videos.scrollToPosition(2)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        videos.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(DPDrawPlayActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
