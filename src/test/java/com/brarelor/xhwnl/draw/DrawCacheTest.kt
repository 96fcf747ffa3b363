package com.brarelor.xhwnl.draw

import androidx.fragment.app.FragmentActivity
import app.feed.FeedItem
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.online
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.core.view.VerticalViewPager
import draw.CacheRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The kept videos the draw feed shows offline; in its own class, as the kept list lasts for the process
@RunWith(RobolectricTestRunner::class)
class DrawCacheTest {
    @get:Rule val rule = StandInServerRule()

    private fun open(): VerticalViewPager {
        val widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().scene("新闻信息流"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget.fragment).commitNow()
        return activity.window.decorView.pager()
    }


    @Test
    fun theFirstPageOnlineDropsTheKeptVideosAfterTheOneOnScreen() {
        startSdk()
        val first = open()
        waitFor("the first page") { first.pages.count == 6 }
        val kept = first.pages.items.map { it as FeedItem }
        kept.forEach { CacheRepository.getInstance().add(it) }

        online(false)
        val pager = open()
        waitFor("the kept videos") { pager.pages.count == 6 }
        online(true)
        // on the fifth of six, the sixth goes and the next page follows the fifth
        pager.currentItem = 4
        waitFor("the next page") { pager.pages.count > 6 && pager.pages.items.none { it == kept[5] } }
        assertEquals(kept.take(5), pager.pages.items.take(5))
    }
}
