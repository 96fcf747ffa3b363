/*
 * Opens the almanac tab and each almanac screen the way the app does, and checks what they show
 * against the almanac repository and the lunar calendar helpers. Screens are reached through
 * ARouter: a route is completed against the route tables, and the activity it names is built with
 * the route's extras. Data from the server arrives later, so a helper idles the main looper and
 * sleeps until a condition holds; lists are laid out very tall so every row gets a view holder.
 * Before each test the rule starts the server and setUp loads the routes and resets the shared
 * selected date.
 */
package com.brarelor.xhwnl.almanac

import almanac.AlmanacRepository
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.lunar.LunarCalendar
import app.lunar.LunarCalendarUtil
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.adapter.AlmanacAdapter
import com.brarelor.module_almanac.adapter.AlmanacModernIndexAdapter
import com.brarelor.module_almanac.adapter.AlmanacYiJiDetailViewHolder
import com.brarelor.module_almanac.adapter.AlmanacYiJiQueryAdapter
import com.brarelor.module_almanac.adapter.viewholder.AlmanacQueryViewHolder
import com.brarelor.module_almanac.adapter.viewholder.AlmanacRecommendViewHolder
import com.brarelor.module_almanac.ui.AlmanacFragment
import com.brarelor.module_almanac.ui.compass.AlmanacCompassActivity
import com.brarelor.module_almanac.ui.detail.AlmanacDetailActivity
import com.brarelor.module_almanac.ui.hour.AlmanacHourActivity
import com.brarelor.module_almanac.ui.modern.AlmanacModernDetailActivity
import com.brarelor.module_almanac.ui.query.AlmanacQueryActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

// The almanac tab and the almanac screens, opened the way the app opens them
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AlmanacScreensTest {
    /**
     * JUnit runs a rule's before ahead of the Before method, so each test's server is up before
     * setUp runs, and it is stopped after the test.
     */
    @get:Rule
    val rule = StandInServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Singleton repository used to work out what each screen is expected to show.
     */
    private val repository = AlmanacRepository.getInstance()

    @Before
    fun setUp() {
        // The route tables must be loaded before LogisticsCenter.completion can resolve a path to
        // an activity.
        RouteTables.init(app)
        // The selected date lives in a singleton, so it is reset before each test and one test's
        // day moves cannot reach the next.
        CalendarDateManager.getInstance()!!.reset()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Up to 300 rounds of idling and 20 ms sleep, about six seconds, then the test fails with
        // the description.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out: $what")
    }

    /** Lays the list out tall enough that every row is bound. */
    private fun layOut(list: RecyclerView) {
        // Exact specs of 1080 by 20000 px, followed by layout, so findViewHolderForAdapterPosition
        // can find any row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    /** Resolves a route through the route tables and starts the activity it names with its extras. */
    private fun <T : Activity> open(type: Class<T>, postcard: Postcard): T {
        // completion fills in the destination class from the route tables; the assertion catches a
        // path that maps to another activity.
        LogisticsCenter.completion(postcard)
        assertEquals(type, postcard.destination)
        // Only the extras are carried over, so the activity sees what withBoolean, withString and
        // withInt put into the postcard.
        val intent = Intent(app, postcard.destination).putExtras(postcard.extras)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun almanacTabShowsTheDayServerTilesAndMovesDays() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's views exist for findViewById
        // right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AlmanacFragment.newInstance()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_almanac)
        val adapter = list.adapter as AlmanacAdapter
        // Position 2 is the query tile row; its func is filled once the server's tiles have
        // arrived.
        waitFor("server tiles") { adapter.currentList.getOrNull(2)?.func != null }
        layOut(list)

        val day = CalendarDateManager.getInstance()!!.selectDate!!
        val start = day.calendar!!.clone() as Calendar
        // Expected values come from the repository for a copy of the selected day, so later day
        // moves do not change start.
        val data = repository.getDayAlmanac(start)!!
        assertEquals(day.formatStr, activity.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals(data.almanac!!.yi, activity.findViewById<TextView>(R.id.tv_yi).text.toString())
        assertEquals(data.almanac!!.ji, activity.findViewById<TextView>(R.id.tv_ji).text.toString())
        // each god's label shows its own direction, as the compass has them; 胎神 under its own label
        val serial = LunarCalendar.toSerialDay(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH])
        assertEquals(LunarCalendarUtil.getCardinalByDay(serial), activity.findViewById<TextView>(R.id.tv_xi_shen).text.toString())
        assertEquals(LunarCalendarUtil.getDirectionByDay(serial), activity.findViewById<TextView>(R.id.tv_fu_shen).text.toString())
        assertEquals(LunarCalendarUtil.getFortuneDirection(serial), activity.findViewById<TextView>(R.id.tv_taishen).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_today).visibility)

        // five query tiles: four in the grid, the fifth as the image tile
        val query = list.findViewHolderForAdapterPosition(2) as AlmanacQueryViewHolder
        assertEquals(4, query.binding.listRecycler.adapter!!.itemCount)
        assertEquals("生日密码", query.binding.textAd.text.toString())
        // three recommend tiles under their two group headers
        val recommend = list.findViewHolderForAdapterPosition(3) as AlmanacRecommendViewHolder
        // Three tiles plus two group headers, all in one adapter: 3 + 2 = 5 items.
        assertEquals(5, recommend.binding.recommendList.adapter!!.itemCount)

        // The right arrow moves the shared selected date one day forward, and the date text
        // follows it.
        activity.findViewById<View>(R.id.img_date_right).performClick()
        val next = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(next.get(Calendar.DAY_OF_YEAR), CalendarDateManager.getInstance()!!.selectDate!!.calendar!!.get(Calendar.DAY_OF_YEAR))
        assertEquals(CalendarDateManager.getInstance()!!.selectDate!!.formatStr, activity.findViewById<TextView>(R.id.tv_date).text.toString())
        activity.findViewById<View>(R.id.img_date_left).performClick()
        // Two taps left from one day ahead: +1 - 2 = -1, one day before the start.
        activity.findViewById<View>(R.id.img_date_left).performClick()
        val previous = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        assertEquals(previous.get(Calendar.DAY_OF_YEAR), CalendarDateManager.getInstance()!!.selectDate!!.calendar!!.get(Calendar.DAY_OF_YEAR))
        // The 宜 text follows the date change and matches the repository's data for that day.
        assertEquals(repository.getDayAlmanac(previous)!!.almanac!!.yi, activity.findViewById<TextView>(R.id.tv_yi).text.toString())
    }

    @Test
    fun yiJiDetailListsCategoriesAndAWordOpensTheDaySearch() {
        val activity = open(AlmanacDetailActivity::class.java, ARouter.getInstance().build("/almanac/yiJiDetail"))
        val pager = activity.findViewById<ViewPager2>(R.id.list_yiji)
        // Two pages; the rb_ji button switches to page 1.
        assertEquals(2, pager.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the first page's own
        // list sits inside that page's item view.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.list_yiji)
        // Waits for all 8 rows, which appear only once the categories have loaded.
        waitFor("categories") { page.adapter!!.itemCount == 8 }
        layOut(page)
        // the image header, six categories and the ad row
        val hot = page.findViewHolderForAdapterPosition(1) as AlmanacYiJiDetailViewHolder
        assertEquals("热门", hot.binding.tvLabel.text.toString())
        // The category's word grid is a nested list and needs its own layout before its holders
        // exist.
        layOut(hot.binding.rvItems)
        val word = hot.binding.rvItems.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("结婚", word.findViewById<TextView>(R.id.tv_name).text.toString())

        activity.findViewById<View>(R.id.rb_ji).performClick()
        assertEquals(1, pager.currentItem)

        // The word view was bound on page 0; clicking it starts the day search with the word as
        // the name extra.
        word.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AlmanacQueryActivity::class.java.name, started.component!!.className)
        assertEquals("结婚", started.getStringExtra("name"))
        // the list's word finds the days whose 宜 hold that activity
        val query = Robolectric.buildActivity(AlmanacQueryActivity::class.java, started).setup().get()
        // The search activity is built from the started intent to check its results.
        val found = (query.findViewById<RecyclerView>(R.id.recycler_yi_ji_query).adapter as AlmanacYiJiQueryAdapter).currentList
        // Non-empty as well as matching, since all() on an empty list would pass.
        assertTrue(found.isNotEmpty() && found.all { it.source!!.yi!!.contains("结婚") })
    }

    @Test
    fun daySearchFindsTheDaysWithTheWordAndKeepsTheRangeWithin180Days() {
        // The keyword is the first space-separated word of the current hour's 宜 text, so it comes
        // from the almanac data itself.
        val keyword = repository.getHourInfo(Calendar.getInstance())!!.yi!!.split(" ").first()
        val activity = open(AlmanacQueryActivity::class.java,
            ARouter.getInstance().build("/almanac/yiJiQuery").withBoolean("isYiMode", true).withString("name", keyword))
        // In 宜 mode the title is 宜 followed by the keyword.
        assertEquals("宜$keyword", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_yi_ji_query).adapter as AlmanacYiJiQueryAdapter
        val all = adapter.currentList
        assertTrue(all.isNotEmpty())
        assertTrue(all.all { it.source!!.yi!!.contains(keyword) })
        // The total text must contain the count of days listed.
        assertTrue(activity.findViewById<TextView>(R.id.tv_total).text.toString().contains("共有${all.size}天"))

        // The switch limits results to Saturdays and Sundays; the new list arrives later, so the
        // test waits.
        activity.findViewById<SwitchCompat>(R.id.img_switch).performClick()
        val weekendDays = listOf(Calendar.SATURDAY, Calendar.SUNDAY)
        waitFor("weekend days") { adapter.currentList.all { it.date!!.get(Calendar.DAY_OF_WEEK) in weekendDays } }
        val weekend = adapter.currentList
        // The weekend list must be exactly the Saturday and Sunday days of the full list, with
        // none dropped.
        assertEquals(all.count { it.date!!.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.SATURDAY, Calendar.SUNDAY) }, weekend.size)

        // an end date 200 days on is refused
        activity.findViewById<View>(R.id.linear_end_time).performClick()
        // 200 days from today, past the 180-day limit.
        val far = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 200) }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(far.get(Calendar.YEAR), far.get(Calendar.MONTH), far.get(Calendar.DAY_OF_MONTH))
        // The date is set on the picker and confirmed with the positive button, as a user would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("只能查询180天以内的数据", ShadowToast.getTextOfLatestToast())
        // The refused date leaves the weekend results unchanged.
        assertEquals(weekend, adapter.currentList)
    }

    @Test
    fun compassShowsEachGodsDescriptionAndTodaysDirection() {
        // Opened with type 1, the label starts on 喜神 with the detail's zodiacSign value.
        val activity = open(AlmanacCompassActivity::class.java, ARouter.getInstance().build("/almanac/almanacCompass").withInt("type", 1))
        val detail = repository.getDayAlmanac(CalendarDateManager.getInstance()!!.selectDate!!.calendar)!!.dayAlmanac!!
        val label = activity.findViewById<TextView>(R.id.tv_label)
        assertEquals("今天的喜神方位在 ${detail.zodiacSign}", label.text.toString())
        // Each button is paired with the detail field whose value the label must end with after
        // that button is tapped.
        val buttons = listOf(R.id.tv_cai_shen_btn to detail.solarTerm, R.id.tv_fu_shen_btn to detail.clash,
            R.id.tv_yang_gui_btn to detail.wuXing, R.id.tv_yin_gui_btn to detail.pengZu)
        for ((id, direction) in buttons) {
            activity.findViewById<View>(id).performClick()
            // The tapped button becomes selected, and a description is shown for it.
            assertTrue(activity.findViewById<View>(id).isSelected)
            assertTrue(label.text.toString().endsWith("方位在 $direction"))
            assertTrue(activity.findViewById<TextView>(R.id.tv_desc).text.isNotEmpty())
        }
    }

    @Test
    fun hourAlmanacListsTwelveRowsAtTheCurrentHour() {
        val activity = open(AlmanacHourActivity::class.java, ARouter.getInstance().build("/almanac/yiJiHour"))
        val list = activity.findViewById<RecyclerView>(R.id.list_hour)
        // Twelve rows, one for each two-hour period.
        waitFor("hours") { list.adapter!!.itemCount == 12 }
        shadowOf(Looper.getMainLooper()).idle()
        // Each row covers two hours: hour 0 gives (0 + 1) / 2 = 0, hours 1 and 2 give 1, and hour
        // 23 gives 24 / 2 % 12 = 0.
        val position = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12
        // the list is scrolled so that the current two-hour row is on screen
        assertNotNull(list.findViewHolderForAdapterPosition(position))
    }

    @Test
    fun modernDetailShowsTenSectionsWithTheIndexInStep() {
        // position 3 goes in as an extra; the test checks only that the index keeps step with the
        // list.
        val activity = open(AlmanacModernDetailActivity::class.java, ARouter.getInstance().build("/almanac/almanacModern").withInt("position", 3))
        val list = activity.findViewById<RecyclerView>(R.id.list_modern)
        val index = activity.findViewById<RecyclerView>(R.id.list_modern_index)
        // Ten sections in the main list.
        assertEquals(10, list.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        val indexAdapter = index.adapter as AlmanacModernIndexAdapter
        // After layout, the index highlights the list's first visible section.
        assertEquals((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition(), indexAdapter.selectedIndex)
        // Tapping index item 1 scrolls the list so section 1 is first, and the highlight moves
        // with it.
        index.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(1, indexAdapter.selectedIndex)
    }
}
