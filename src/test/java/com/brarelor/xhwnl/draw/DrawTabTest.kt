/*
 * Opens `MainActivity`, switches to its video tab and waits until the draw feed in that tab has
 * loaded its first page. It checks that every item is a video, that the page on screen shows the
 * first item's title and like count, and that its player is playing.
 */
package com.brarelor.xhwnl.draw

import android.os.Looper
import app.ads.NewsManager
import app.feed.FeedItem
import com.brarelor.wnl.ui.MainActivity
import com.brarelor.xhwnl.StandInServerRule
import com.bytedance.sdk.dp.R
import com.bytedance.sdk.dp.core.vod.DPPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The main screen's video tab: the content SDK's draw feed from the feed server
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class DrawTabTest {
    /**
     * The rule's server answers the feed requests the video tab makes.
     */
    @get:Rule val rule = StandInServerRule()

    @Test
    fun theVideoTabShowsTheFirstPageOfVideosAndPlaysTheFirst() {
        // The SDK must be ready before the tab creates its draw widget.
        startSdk()
        // This call is made with null before `MainActivity` is built.
        NewsManager.getInstance()!!.cacheAd(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is switched through the activity's own method, as a tap on the navigation item
        // would.
        main.switchTab(main.supportFragmentManager, com.brarelor.xhwnl.R.id.navigation_video)
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.window.decorView.pager()
        // Six items is the size of the first feed page.
        waitFor("the first page") { pager.pages.count == 6 }
        assertTrue(pager.pages.items.all { it is FeedItem && it.isVideo })
        val first = pager.pages.getItemAt(0) as FeedItem
        // The page has to bind to the first item's title before its like label and player are
        // read.
        waitFor("the first video on screen") { pager.childCount > 0 && pager.currentPage().text(R.id.ttdp_draw_item_desc) == first.title }
        val page = pager.currentPage()
        assertEquals(first.likeCount.toString(), page.text(R.id.ttdp_draw_item_like))
        assertTrue(page.findViewById<DPPlayerView>(R.id.ttdp_draw_item_player).isPlaying)
    }
}
