/*
 * Hosts the mine tab fragment in a plain activity after RouteTables.init, with StandInServerRule
 * applied. It checks the function tiles served to it, that each menu item starts its own screen,
 * and that one item sends a refresh event through MainViewModel. Each click is checked at once
 * through nextStartedActivity, which removes the intent it returns, so each check sees only what
 * the latest click started.
 */
package com.brarelor.xhwnl.mine

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.constants.EventNames
import com.brarelor.lib_ad.newapi.TTNewActivity
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.module_almanac.ui.detail.AlmanacDetailActivity
import com.brarelor.module_basis.ui.feedback.FeedbackActivity
import com.brarelor.module_basis.ui.setting.SettingActivity
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.MineFragment
import com.brarelor.module_mine.ui.holiday.HistoryTodayActivity
import com.brarelor.module_mine.ui.holiday.HolidayActivity
import com.brarelor.module_mine.ui.holiday.HolidayAllActivity
import com.brarelor.module_mine.ui.juhe.BirthdayBookActivity
import com.brarelor.module_mine.ui.juhe.BirthdayPasswordQueryActivity
import com.brarelor.module_mine.ui.remind.RemindActivity
import com.brarelor.module_mine.ui.solar.SolarTermsActivity
import com.brarelor.module_mine.ui.zodiac.ZodiacListActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class MineTabTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun tabShowsTheServerTilesAndEachMenuItemOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        RouteTables.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its views synchronously, so the lookup on
        // the next line finds them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow()
        // rootView lets later lookups search the whole window, including views outside the list.
        val root = activity.findViewById<View>(R.id.rvMine_list).rootView
        // The condition is the query card becoming visible, which marks the tiles as loaded.
        waitFor("function tiles") { root.findViewById<View>(R.id.cvMine_query).visibility == View.VISIBLE }
        val tiles = root.findViewById<RecyclerView>(R.id.rvMine_list)
        assertEquals(listOf("生肖查询", "我的提醒", "意见反馈", "新闻资讯"), tiles.texts())
        // the 生肖查询 tile leads to the animal list; the served news tile opens the content SDK's news tabs
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ZodiacListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tiles.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(TTNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Maps each menu item id to the activity its click must start.
        val screens = mapOf(
            R.id.menuItem1 to HolidayAllActivity::class.java, R.id.menuItem4 to HolidayActivity::class.java,
            R.id.menuItem5 to SolarTermsActivity::class.java, R.id.menuItem8 to ZodiacListActivity::class.java,
            R.id.menuItem9 to HistoryTodayActivity::class.java, R.id.menuItem10 to BirthdayBookActivity::class.java,
            R.id.menuItem11 to BirthdayPasswordQueryActivity::class.java, R.id.menuItem12 to RemindActivity::class.java,
            R.id.menuItem2 to AlmanacDetailActivity::class.java, R.id.menuItem3 to SettingActivity::class.java,
            R.id.menuItem7 to FeedbackActivity::class.java
        )
        // Each item is clicked and checked in turn, so a missing or wrong start shows up on the
        // item that caused it.
        for ((item, screen) in screens) {
            root.findViewById<View>(item).performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // 今日运势 asks the main screen to refresh (it switches to the fortune tab)
        val events = mutableListOf<EventNames>()
        // Takes the activity-scoped MainViewModel; observeForever needs no lifecycle owner, so
        // events are collected while the test runs.
        ViewModelProvider(activity)[MainViewModel::class.java].getNavEvent().observeForever { events += it }
        root.findViewById<View>(R.id.menuItem6).performClick()
        waitFor("refresh event") { events.isNotEmpty() }
        // Only the last event is compared, so events sent earlier do not affect the result.
        assertEquals(EventNames.RefreshEvent, events.last())
    }
}
