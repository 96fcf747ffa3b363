/*
 * Checks NormalNewListFragment. Its presenter asks a NewsDataSource for pages, and its adapter
 * picks a view holder per item type and puts ad views into ad rows. The tests swap in GivenNews as
 * the data source, which answers each loadNews with the next queued page, or with a failure once
 * the queue is empty. They also set an AdProvider on the AdManager singleton to hand out template
 * ads, and noProvider clears it after each test so it does not carry into the next one. Items are
 * News models, where type 2001 marks an ad and clicks are counted.
 */
package com.brarelor.xhwnl.javalibs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorromex.ad.newapi.NormalNewListFragment
import com.jalladex.adshell.http.AdBean
import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel
import com.jalladex.adshell.newapi.adapter.viewholder.NewsAdViewHolder
import com.jalladex.adshell.newapi.adapter.viewholder.NewsBlankViewHolder
import com.jalladex.adshell.newapi.adapter.viewholder.NewsThreeViewHolder
import com.brarelor.xhwnl.TestApplication
import lib.ads.impl.news.source.NewsDataSource
import lib.shell.core.AdManager
import lib.shell.core.AdProvider
import lib.shell.core.ad.AdParams
import lib.shell.core.ad.TemplateAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class NewsListTest {

    /**
     * Type 2001 reports itself as an ad and any other type as news; the raw type is also passed on
     * as the item type, which decides the row layout. The list can set the ad view later, once a
     * template ad loads.
     */
    class News(private val type: Int, private val title: String, private var ad: View? = null) : IYYNewsModel {
        var clicks = 0
        override fun getYYNewsType() = if (type == 2001) IYYNewsModel.NEWS_TYPE_AD else IYYNewsModel.NEWS_TYPE_NEWS
        override fun getYYItemType() = type
        override fun getYYTitle() = title
        override fun getYYPublishTime() = "3分钟前"
        override fun getYYSource() = "来源"
        override fun getYYImageUrls(): List<String> = emptyList()
        override fun getAdView() = ad
        override fun setAdView(adView: View?) { ad = adView }
        override fun getAdList(): List<AdBean.AdSource> = emptyList()
        override fun handlerClick(view: View?) { clicks++ }
    }

    /**
     * Queued pages are used in order, one per loadNews call, and each call's channel and refresh
     * flag are recorded so tests can check what the presenter asked for.
     */
    class GivenNews(activity: Activity, private val pages: MutableList<List<IYYNewsModel>>) : NewsDataSource(activity, "place") {
        val asked = mutableListOf<Pair<String, Boolean>>()
        override fun loadNews(channelId: String, refresh: Boolean, callback: Callback) {
            asked += channelId to refresh
            // An empty queue answers with onNewsLoadFailed, which is how the tests make a load
            // fail.
            if (pages.isEmpty()) callback.onNewsLoadFailed(refresh) else callback.onNewsLoaded(pages.removeAt(0), refresh)
        }
    }

    @After
    fun noProvider() { AdManager.getInstance().adFactory = null }

    /**
     * The looper is idled so the fragment's first load has finished before a test swaps the data
     * source.
     */
    private fun start(): Pair<FragmentActivity, NormalNewListFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NormalNewListFragment.newInstance("place", "news_hot")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun listShowsGivenNewsEachInItsRowWithAdsInTheirRows() {
        val (activity, fragment) = start()
        // no feed behind the place: the first load fails and the retry view shows
        assertEquals(View.VISIBLE, fragment.errorLayout.visibility)

        val adView = TextView(activity).apply { text = "广告一" }
        val loadedAd = TextView(activity).apply { text = "广告二" }
        val asked = mutableListOf<AdParams>()
        // The factory asserts that the list asks for a template ad; each load records its params
        // and answers at once with loadedAd.
        AdManager.getInstance().adFactory = AdProvider { type ->
            assertEquals("template", type)
            TemplateAd { _, params, _, listener -> asked += params; listener.onAdLoaded(loadedAd) }
        }
        val blank = News(1001, "标题一")
        val secondAd = News(2001, "")
        // Expected rows: 1001 uses the blank layout, 1004 the three-image layout, a 2001 with a
        // view shows that view, and a 2001 without one gets a loaded ad.
        val source = GivenNews(activity, mutableListOf(listOf(blank, News(1004, "标题二"), News(2001, "", adView), secondAd)))
        fragment.presenter.dataSource = source
        // Tapping retry must ask the new source for a refresh of news_hot.
        fragment.retryView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("news_hot" to true), source.asked)
        assertEquals(View.GONE, fragment.errorLayout.visibility)
        val list = fragment.recyclerView
        // Measuring and laying out at 1080 by 4000 pixels creates view holders for all four rows,
        // so they can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val first = list.findViewHolderForAdapterPosition(0) as NewsBlankViewHolder
        assertEquals("标题一", first.titleView.text.toString())
        assertEquals(View.GONE, first.adSourceParent.visibility)
        assertTrue(list.findViewHolderForAdapterPosition(1) is NewsThreeViewHolder)
        val adRow = list.findViewHolderForAdapterPosition(2) as NewsAdViewHolder
        assertSame(adView, adRow.adContainer.getChildAt(0))
        val loadedRow = list.findViewHolderForAdapterPosition(3) as NewsAdViewHolder
        assertSame(loadedAd, loadedRow.adContainer.getChildAt(0))
        // The loaded view is also stored on its item, so binding that item again can show it
        // without a new load.
        assertSame(loadedAd, secondAd.adView)
        // Only one template ad was requested, for the row without a view, and it went into that
        // row's container.
        assertEquals(listOf(loadedRow.adContainer), asked.map { it.container })

        first.itemView.performClick()
        // A tap on a news row goes to the item's handlerClick.
        assertEquals(1, blank.clicks)
    }

    @Test
    fun anAdLoadedAfterItsRowWentToAnotherItemStaysWithItsOwnItem() {
        val (activity, fragment) = start()
        val pending = mutableListOf<TemplateAd.LoadListener>()
        // Template loads are kept pending, so the test decides when the ad arrives.
        AdManager.getInstance().adFactory = AdProvider { TemplateAd { _, _, _, listener -> pending += listener } }
        val waiting = News(2001, "")
        val shown = TextView(activity)
        fragment.presenter.dataSource = GivenNews(activity, mutableListOf(listOf(waiting, News(2001, "", shown))))
        fragment.presenter.requestNews("c", true)
        // One holder is bound first to the waiting ad item, which starts its load, and then to the
        // item with its own view, as recycling would do.
        val row = fragment.adapter.createViewHolder(fragment.recyclerView, 2001) as NewsAdViewHolder
        fragment.adapter.bindViewHolder(row, 0)
        fragment.adapter.bindViewHolder(row, 1)
        val late = TextView(activity)
        // The late ad goes to the item that asked for it and does not replace the view the row now
        // shows.
        pending.single().onAdLoaded(late)
        assertSame(shown, row.adContainer.getChildAt(0))
        assertSame(late, waiting.adView)
    }

    @Test
    fun loadMoreAppendsAndRefreshReplaces() {
        val (activity, fragment) = start()
        val source = GivenNews(activity, mutableListOf(listOf(News(1001, "一")), listOf(News(1001, "二"), News(1001, "三")), listOf(News(1001, "四"))))
        fragment.presenter.dataSource = source
        // A request with true replaces the rows and one with false appends the next page; the
        // assertions follow without idling, so each page is applied during the call.
        fragment.presenter.requestNews("c", true)
        fragment.presenter.requestNews("c", false)
        assertEquals(listOf("一", "二", "三"), fragment.adapter.dataList.map { (it as IYYNewsModel).yyTitle })
        fragment.presenter.requestNews("c", true)
        assertEquals(listOf("四"), fragment.adapter.dataList.map { (it as IYYNewsModel).yyTitle })
        // a failed load-more keeps the rows and the list stays shown
        fragment.presenter.requestNews("c", false)
        // All three queued pages are used by now, so GivenNews reports a failure for this
        // load-more.
        assertEquals(1, fragment.adapter.itemCount)
        assertEquals(View.GONE, fragment.errorLayout.visibility)
    }
}
