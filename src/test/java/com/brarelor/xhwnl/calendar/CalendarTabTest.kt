/*
 * Tests the calendar tab. A CalendarFragment, hosted in a bare FragmentActivity or once inside
 * MainActivity, lists its cards in a RecyclerView. holder() lays that list out tall so that any
 * card position has a bound holder. settle pumps the main looper while background loads finish.
 * ShanghaiGeocoder turns every location into a Shanghai address, so the weather card's city is
 * fixed. Each test first initialises the route tables and resets the shared date holder. fragment
 * must be assigned, by start() or directly, before list or holder() is used.
 */
package com.brarelor.xhwnl.calendar

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.brarelor.lib_base.MainViewModel
import com.brarelor.wnl.ui.MainActivity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.module_calendar.adapter.viewholder.CalendarAdViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarConstellationViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarHolidayViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarHotViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarLinAdViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarLunarViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarQueryViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarViewHolder
import com.brarelor.module_calendar.adapter.viewholder.CalendarYunViewHolder
import com.brarelor.module_calendar.ui.CalendarFragment
import com.brarelor.module_calendar.adapter.CalendarType
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.juhe.ResultJuHeBean
import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import com.brarelor.module_calendar.weight.ConstellationDialog
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.TestApplication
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
import app.ads.NewsManager
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.location.Geocoder
import java.util.Locale

/** The platform geocoder answering every fix with one address in Shanghai. */
@Implements(Geocoder::class)
class ShanghaiGeocoder {
    /**
     * maxResults is ignored and one address is always returned, carrying the caller's coordinates
     * and fixed city and district fields.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.CHINA).apply {
            this.latitude = latitude; this.longitude = longitude; adminArea = "上海市"; locality = "上海市"; subLocality = "黄浦区"
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, shadows = [ShanghaiGeocoder::class])
class CalendarTabTest {
    /**
     * The rule is a field, so it applies around every test in this class.
     */
    @get:Rule val rule = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun routes() {
        RouteTables.init(app)
        // The date holder is a shared singleton, so it is reset here so that each test starts from
        // its default selection.
        CalendarDateManager.getInstance()!!.reset()
        // no ad news fetched: the list ends without the news card
        NewsManager.getInstance()?.setNewsList(null)
    }

    /**
     * Both are lateinit: reading list or recreating through controller before they are assigned
     * throws.
     */
    private lateinit var fragment: CalendarFragment
    private lateinit var controller: org.robolectric.android.controller.ActivityController<FragmentActivity>

    private fun start(): FragmentActivity {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        fragment = CalendarFragment.newInstance()
        // commitNow attaches the fragment synchronously, so its view and recyclerView exist before
        // settle runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return activity
    }

    /**
     * A getter rather than a stored value, so it always follows whichever fragment is currently
     * assigned.
     */
    private val list get() = fragment.recyclerView

    /** Runs the main looper while the IO work (database, stand-in server) finishes. */
    private fun settle(until: () -> Boolean = { false }) {
        // Polls for up to 5000 ms in 50 ms steps, about 100 rounds, running the main looper and
        // then checking until. With the default predicate, which is always false, it spends the
        // full 5 s. A timeout throws nothing, so the caller's next assertion is what fails. An
        // early return skips the final idle.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end && !until())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays a card list out tall enough for every card at once. */
    private fun layOutTall(cards: RecyclerView) {
        // Without this, positions below the visible area have no holder, and
        // findViewHolderForAdapterPosition returns null for them.
        cards.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 720, 20000)
    }

    private fun holder(position: Int): RecyclerView.ViewHolder {
        // The list is laid out again on every call because rebinding can change card heights. The
        // !! fails the test if the position has no holder.
        layOutTall(list)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Position 1 is the lunar card, as the expected card order in the first test shows.
     */
    private fun lunar() = holder(1) as CalendarLunarViewHolder

    @Test
    fun tabListsItsCardsForTheSelectedDate() {
        start()
        // Mapping every adapter position captures the whole card order. Positions 3 and 9 both
        // expect CalendarAdViewHolder.
        val kinds = (0 until list.adapter!!.itemCount).map { holder(it)::class.java }
        assertEquals(listOf(CalendarViewHolder::class.java, CalendarLunarViewHolder::class.java, CalendarHotViewHolder::class.java,
            CalendarAdViewHolder::class.java, CalendarYunViewHolder::class.java, CalendarLinAdViewHolder::class.java,
            CalendarQueryViewHolder::class.java, CalendarHolidayViewHolder::class.java, CalendarConstellationViewHolder::class.java,
            CalendarAdViewHolder::class.java), kinds)
        // the almanac card shows the selected day's 宜/忌 from the database
        assertTrue(lunar().binding.ganZhiText.text.isNotEmpty())
        assertTrue(lunar().binding.yiJiText.text.isNotEmpty())
        // the five quick 宜 tiles carry their words and search the days good for them
        val tiles = lunar().binding.run { listOf(firstText, secondText, thirdText, fourthText, fifthText) }
        // The tile words are checked in their on-screen order, first to fifth.
        assertEquals(listOf("结婚", "开业", "搬新房", "开工", "出行"), tiles.map { it.text.toString() })
        tiles[0].performClick()
        // The click starts an activity whose "name" extra carries the tapped tile's word.
        assertEquals("结婚", shadowOf(app).nextStartedActivity.getStringExtra("name"))
        // the query grid got the functions from the server
        settle { (holder(6).itemView.findViewById<RecyclerView>(com.brarelor.xhwnl.R.id.rvLayout_list).adapter?.itemCount ?: 0) > 0 }
        val grid = holder(6).itemView.findViewById<RecyclerView>(com.brarelor.xhwnl.R.id.rvLayout_list)
        assertTrue(grid.adapter!!.itemCount > 0)
        // a tile opens the route it points at through AdClickHandler
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 720, grid.measuredHeight)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.brarelor.module_almanac.ui.detail.AlmanacDetailActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // of six functions, all but the last, the extra entry beside it, go into the grid
        (holder(6) as CalendarQueryViewHolder).bindData(CalendarUiData(CalendarType.QUERY, func = MutableList(6) { FuncBean(title = "功能$it", sortNo = it) }))
        settle { grid.adapter!!.itemCount == 5 }
        assertEquals(5, grid.adapter!!.itemCount)
    }

    @Test
    fun tappingADaySelectsItAndTodayGoesBack() {
        start()
        // Captured before another day is picked, so that it can be compared after returning to
        // today.
        val todayCard = lunar().binding.lunarDetail.text.toString()
        val month = holder(0).itemView.findViewById<com.haibin.calendarview.CalendarView>(com.brarelor.xhwnl.R.id.calendarView)
        // the month view reports a picked day through the listener the card registers
        month.scrollToCalendar(2024, 2, 15, false, true)
        settle()
        val title = fragment.binding.tvDate
        assertTrue(title.text.toString(), Regex("2024年0?2月15日").containsMatchIn(title.text))
        // The today button shows only while the selection is another day.
        assertEquals(View.VISIBLE, fragment.binding.ivToday.visibility)

        fragment.binding.ivToday.performClick()
        settle()
        assertTrue(CalendarDateManager.getInstance()!!.isToday)
        assertEquals(View.GONE, fragment.binding.ivToday.visibility)
        assertEquals(todayCard, lunar().binding.lunarDetail.text.toString())
    }

    @Test
    fun datePickerSetsTheSelectedDate() {
        start()
        fragment.binding.tvDate.performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // The platform date picker's months are 0-based, so 9 is October, as the 10月 regex
        // expects. The date holder's getMonth also returns 9, which shows it stores the same
        // 0-based month.
        dialog.updateDate(2025, 9, 1)
        dialog.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        settle()
        val picked = CalendarDateManager.getInstance()!!.selectDate!!
        assertEquals(listOf(2025, 9, 1), listOf(picked.getYear(), picked.getMonth(), picked.getDAY()))
        assertTrue(Regex("2025年10月0?1日").containsMatchIn(fragment.binding.tvDate.text))
        // The lunar info line for 1 October is expected to name that day's holiday.
        assertTrue(lunar().binding.lunarInfo.text.contains("国庆节"))
    }

    @Test
    fun locationGivesTheCityWeatherOnTheLunarCard() {
        // Permissions are granted and both providers enabled before start(), so the fragment can
        // listen for locations as soon as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        start()
        // Every enabled provider gets the same fix, so the card is fed whichever provider it
        // listens to. The geocoder shadow only copies the coordinates into its address.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(lm).simulateLocation(Location(provider).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        }
        settle { lunar().binding.weatherCity.text == "上海" }
        assertEquals("上海", lunar().binding.weatherCity.text)
        // The temperature text ends in a degree sign.
        assertTrue(lunar().binding.weatherTemperature.text.endsWith("°"))
        assertTrue(lunar().binding.futureWeather.text.isNotEmpty())
        // a reply without forecast days leaves the forecast lines empty
        lunar().bindData(CalendarUiData(CalendarType.LUNAR, weather = WeatherJuHeBean(result = ResultJuHeBean(city = "上海", future = emptyList()))))
        assertEquals("", lunar().binding.futureWeather.text.toString())
    }

    @Test
    fun constellationCardShowsTheSignAndTheDialogChangesIt() {
        val activity = start()
        // A lambda, so every call looks the card up again after rebinding instead of keeping a
        // stale holder.
        val card = { holder(8) as CalendarConstellationViewHolder }
        settle { card().binding.tvDesc.text.isNotEmpty() }
        val first = card().binding.tvName.text.toString()
        assertTrue(first.endsWith("座"))
        assertTrue(card().binding.tvDesc.text.isNotEmpty())

        // Chooses a sign different from the current one, so that the change can be seen. Either
        // choice differs from first.
        val other = if (first == "狮子座") "天蝎座" else "狮子座"
        // Shown with a fixed tag so that it can be found again, both here and after recreate.
        ConstellationDialog(first).show(fragment.childFragmentManager, "DIALOG_CONSTELLATION")
        settle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") as ConstellationDialog
        val grid = dialog.dialog!!.findViewById<RecyclerView>(com.brarelor.xhwnl.R.id.rvList)
        // Measuring and laying out creates the grid's child cells so that they can be searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 720, grid.measuredHeight)
        // Searches each cell's whole text tree for the target sign. first throws if no cell has
        // it.
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { v -> texts(v).contains(other) }
        cell.performClick()
        settle { card().binding.tvName.text == other }
        assertEquals(other, card().binding.tvName.text)
        // The fortune card at position 4 is expected to show text for the sign now selected.
        val fortune = holder(4) as CalendarYunViewHolder
        assertTrue(fortune.binding.tvAll.text.isNotEmpty())
        // its 星座运势 banner opens the page the server names
        settle { (holder(4) as CalendarYunViewHolder).binding.data?.func != null }
        (holder(4) as CalendarYunViewHolder).binding.lyConstellationAd.performClick()
        assertEquals("https://example.org/constellation", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        // Opening the banner page starts an activity and leaves this fragment attached.
        assertTrue(activity.supportFragmentManager.fragments.contains(fragment))
        // an open dialog is rebuilt with the screen
        ConstellationDialog(other).show(fragment.childFragmentManager, "DIALOG_CONSTELLATION")
        settle()
        val rebuilt = controller.recreate().get().supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
        assertTrue((rebuilt.childFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") as ConstellationDialog).requireDialog().isShowing)
    }

    @Test
    fun cardControlsShowAndATapOnTheLunarDateOpensTheAlmanacTab() {
        // The full main screen, whose fragments include exactly one CalendarFragment. That
        // fragment is assigned so that list and holder() use it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = main.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
        settle { (holder(6).itemView.findViewById<RecyclerView>(R.id.rvLayout_list).adapter?.itemCount ?: 0) > 0 }
        // A view counts as shown only if it is on screen, has a non-zero size and, if it is a text
        // or image view, has text or a drawable.
        fun shows(v: View) = v.isShown && v.width > 0 && v.height > 0 &&
            (v !is TextView || v.text.isNotEmpty()) && (v !is ImageView || v.drawable != null)
        val l = lunar().binding
        val yun = (holder(4) as CalendarYunViewHolder).binding
        val query = listOf(R.id.lyLayout_jiri, R.id.lyLayout_jiemeng, R.id.lyLayout_more, R.id.ivLayout_ad).map { holder(6).itemView.findViewById<View>(it) }
        val controls = listOf(l.lunarRoot, l.weatherCity, l.lunarTab, l.lunarDetail, l.yiJiButton, l.imgYi, l.imgJi,
            yun.tvMore, yun.lyConstellationAd, yun.tvConstellationAd, yun.tvLayoutToday, yun.tvLayoutMoney, yun.tvLayoutHealth, yun.tvLayoutWork, yun.tvLayoutLove,
            *query.toTypedArray(), (holder(8) as CalendarConstellationViewHolder).binding.tvAdTitle)
        // Comparing against an empty list puts the failing views in the assertion message.
        assertEquals(emptyList<View>(), controls.filterNot(::shows))
        // The city view sits exactly two levels inside lunarRoot.
        assertTrue(l.weatherCity.parent.parent === l.lunarRoot)
        // Different constant states mean the two marks use different drawables.
        assertTrue(l.imgYi.drawable.constantState != l.imgJi.drawable.constantState)
        // a tap where the lunar date shows reaches the card's handler and the 黄历 tab
        val at = android.graphics.Rect().also { l.lunarDetail.getDrawingRect(it); list.offsetDescendantRectToMyCoords(l.lunarDetail, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A DOWN followed by an UP at the same point forms a tap. Down time, event time and
            // meta state are all 0.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        settle()
        // viewModels scoped to the activity returns the instance the activity uses, so
        // getCurrentFragment reflects the tab switch.
        val vm by main.viewModels<MainViewModel>()
        val almanac = vm.getCurrentFragment()!!
        assertEquals("AlmanacFragment", almanac.javaClass.simpleName)
        // its query card's extra entry shows its picture
        val cards = almanac.requireView().findViewById<RecyclerView>(R.id.recycler_almanac)
        // Lays the almanac list out on each poll so that the card holding the icon is bound.
        val icon = { layOutTall(cards); cards.findViewById<ImageView>(R.id.ivLayout_ad) }
        settle { icon()?.isShown == true }
        assertTrue(shows(icon()))
    }

    /**
     * Collects text depth-first, and views that are neither text views nor groups contribute
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun upcomingHolidaysShowTheNextFourFestivalDays() {
        start()
        val b = (holder(7) as CalendarHolidayViewHolder).binding
        val names = listOf(b.holiday1Text, b.holiday2Text, b.holiday3Text, b.holiday4Text).map { it.text.toString() }
        assertTrue(names.toString(), names.all { it.isNotEmpty() })
        val lasts = listOf(b.lastText, b.last2Text, b.last3Text, b.last4Text).map { it.text.toString() }
        // Each countdown is either 今天 or a number followed by 天后.
        assertTrue(lasts.toString(), lasts.all { it == "今天" || Regex("\\d+天后").matches(it) })
        // 今天 maps to 0 and the others parse their number. For example, [今天, 3天后, 10天后, 40天后] gives
        // [0, 3, 10, 40], which equals its sorted form.
        val days = lasts.map { if (it == "今天") 0 else it.removeSuffix("天后").toInt() }
        assertEquals(days.sorted(), days)
    }
}
