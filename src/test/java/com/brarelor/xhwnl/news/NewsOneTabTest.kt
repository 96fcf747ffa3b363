/*
 * Hosts the one-channel news fragment in a bare FragmentActivity and checks it against the rule's
 * feed server. The checks cover the app's own list fragment, a refresh that brings nothing new,
 * removing a row as not interested, and opening while offline. Before each test, the FEED_URL
 * system property is pointed at the server and startContentSdk is called. That call resets the SDK
 * bootstrap flag and the token and settings singletons, so every test starts with a fresh token
 * and channel list. Lists fill from other threads, so counts are read through the news package's
 * waitFor, which also advances the main looper's clock.
 */
package com.brarelor.xhwnl.news

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.UrlConfig
import app.feed.FeedItem
import com.brarelor.lib_ad.newapi.TTNewListFragment
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.online
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.bytedance.sdk.dp.R as DPR

// The one-channel news list (createNewsOneTab): its channel's items, refreshes with nothing new, not-interested rows, and opening offline
@RunWith(RobolectricTestRunner::class)
class NewsOneTabTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun start() {
        // The URL is set before the SDK starts, because startContentSdk waits for the four
        // channels from the server's settings.
        System.setProperty(UrlConfig.FEED_URL, rule.server.url())
        startContentSdk()
    }

    /**
     * commitNow adds the fragment synchronously, so its views can be found as soon as host
     * returns.
     */
    private fun host(fragment: androidx.fragment.app.Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }


    @Test
    fun theOneTabFragmentListsItsChannel() {
        // the app's fragment that asks the factory for the one-channel list (recommended channel)
        val activity = host(TTNewListFragment())
        val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_news_rv)
        waitFor("the list") { list.adapter!!.itemCount == 6 }
        assertTrue((list.adapter as MultiTypeAdapter).itemList.all { (it as FeedItem).category == "__all__" && !it.isVideo })
    }

    @Test
    fun aRefreshWithNothingNewSaysSoAndKeepsTheList() {
        // The `!!` fails the test if the factory returns no widget.
        val widget = DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain().channelCategory("news_hot"))!!
        val activity = host(widget.fragment)
        val adapter = activity.findViewById<RecyclerView>(DPR.id.ttdp_news_rv).adapter as MultiTypeAdapter
        waitFor("the list") { adapter.itemCount == 6 }
        // toList copies the rows, so the snapshot does not change when the adapter's list is
        // updated.
        var shown = adapter.itemList.toList()
        widget.refresh()
        // The first refresh must change the list, which confirms that the second page arrived.
        waitFor("the second page") { adapter.itemList.toList() != shown }
        shown = adapter.itemList.toList()

        // the server has no third page: the bar says there is nothing new, the list stays
        val toast = activity.findViewById<Button>(DPR.id.ttdp_news_error_toast_text)
        // The second refresh finds no third page. The bar must show "暂无更新，请休息一会儿", and
        // assertEquals compares by contents, so the rows must equal the second page.
        widget.refresh()
        waitFor("the empty page") { toast.text.toString() == "暂无更新，请休息一会儿" }
        assertEquals(shown, adapter.itemList)
    }

    @Test
    fun notInterestedTakesTheRowOut() {
        // Default params, so the channel is whatever the widget falls back to.
        val activity = host(DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain())!!.fragment)
        val list = activity.findViewById<RecyclerView>(DPR.id.ttdp_news_rv)
        val adapter = list.adapter as MultiTypeAdapter
        waitFor("the list") { adapter.itemCount == 6 }
        val row = adapter.itemList[0]
        // The dislike button opens a popup window. Its first child is clicked as the reason.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(DPR.id.ttdp_news_item_dislike).performClick()
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        panel.getChildAt(0).performClick()
        // The click must take the count from 6 to 5 and show the "将减少推荐类似内容" toast. No wait is
        // used, so the removal must happen synchronously.
        assertEquals(5, adapter.itemCount)
        assertFalse(adapter.itemList.contains(row))
        assertEquals("将减少推荐类似内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingOfflineShowsTheErrorViewAndRetryLoadsOnceOnline() {
        // online(false) is in effect before the fragment is created, so the error view must
        // already be visible right after host returns.
        online(false)
        val activity = host(DPSdk.factory().createNewsOneTab(DPWidgetNewsParams.obtain())!!.fragment)
        val error = activity.findViewById<DPNewsErrorView>(DPR.id.ttdp_news_error_view)
        val adapter = activity.findViewById<RecyclerView>(DPR.id.ttdp_news_rv).adapter!!
        assertEquals(View.VISIBLE, error.visibility)

        // The retry control is taken as the first Button child of the error view.
        val retry = (0 until error.childCount).map { error.getChildAt(it) }.first { it is Button }
        retry.performClick()
        // While offline, a retry must leave the adapter empty and put "网络异常，请稍后再试" on the bar.
        assertEquals("网络异常，请稍后再试", activity.findViewById<Button>(DPR.id.ttdp_news_error_toast_text).text.toString())
        assertEquals(0, adapter.itemCount)

        // After online(true), the same retry must load the six rows and hide the error view.
        online(true)
        retry.performClick()
        waitFor("the list") { adapter.itemCount == 6 }
        assertEquals(View.GONE, error.visibility)
    }
}
