/*
 * Opens fennovel screens through their ARouter paths and checks what they show. `open` sends the
 * route, takes the intent it started and builds the activity from that intent with Robolectric.
 * `until` pumps the main looper while each screen's query answers on another thread. Routes are
 * registered before each test, and a blessing tab is also placed in a plain `FragmentActivity`.
 */
package com.brarelor.xhwnl.fennovel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import com.fennovel.kmwnl.module.blessing.BlessingTabFragment
import com.fennovel.kmwnl.module.mine.juhe.DreamDetailActivity
import com.fennovel.kmwnl.module.mine.juhe.SolarTermsQueryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FennovelScreensTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Shadowed later to read the intent that a route navigation started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun routes() {
        // The route tables have to be registered before `build(path).navigation()` can resolve a
        // path to an activity.
        RouteTables.init(app)
    }

    /** Navigates the route as the app does and starts the screen from the intent it sent. */
    private fun <T : Activity> open(type: Class<T>, path: String, text: String? = null): T {
        // The optional text goes into a "text" extra, which the dream screen reads as the word to
        // look up.
        val card = ARouter.getInstance().build(path)
        if (text != null) card.withString("text", text)
        card.navigation()
        // Fails with a null error if the navigation started no activity.
        val sent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, sent.component!!.className)
        return Robolectric.buildActivity(type, sent).setup().get()
    }

    /** Runs the main looper until the condition holds (the query answers on an io thread). */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Uses `idle()` rather than a timed advance, and stops at the deadline without throwing.
        // The final assert then reports the timeout.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun dreamDetailRouteShowsTheInterpretationOfTheText() {
        // Navigates with a dream word, which the screen shows in its header and looks up.
        val screen = open(DreamDetailActivity::class.java, "/wnl/dream_detail", "蛇")
        val content = screen.findViewById<TextView>(R.id.tvDream_detail_content)
        until { content.text.isNotEmpty() }
        assertEquals("蛇", screen.findViewById<TextView>(R.id.tvDream_detail_top).text.toString())
        // The interpretation's paragraphs are joined by a blank line.
        assertEquals("梦见大蛇，预示会有好运。\n\n梦见被蛇追，近期压力较大。", content.text.toString())
    }

    @Test
    fun dreamWithNoEntryShowsTheErrorView() {
        // A word with no entry leads to the error view becoming visible, not to empty content.
        val screen = open(DreamDetailActivity::class.java, "/wnl/dream_detail", "不存在的梦境词")
        val error = screen.findViewById<View>(R.id.lyDream_detail_error)
        until { error.visibility == View.VISIBLE }
    }

    @Test
    fun solarTermsRouteListsTheTermsOfTheYearWithTheAdRowThird() {
        val screen = open(SolarTermsQueryActivity::class.java, "/wnl/solar_terms")
        val list = screen.findViewById<RecyclerView>(R.id.rvBirthday)
        // The adapter count goes above zero once the year's query has answered.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        screen.adapter.currentList.let {
            // Twenty-five rows: the 24 solar terms plus an ad row, which sits at index 2 and has
            // an empty title.
            assertEquals(25, it.size)
            assertEquals("小寒", it[0].title)
            assertEquals("", it[2].title)
            // The first term's content is HTML-like text that includes its date, its lunar date
            // and its time.
            assertTrue(it[0].content.contains("2022-01-05"))
            // its lunar date and time, from the app's lunar and solar-term code
            assertTrue(it[0].content, it[0].content.contains("农历日期</b>: <br/>腊月初三<br/>") && it[0].content.contains("时间</b>: <br/>15:14<br/>"))
        }
        assertEquals("二十四节气", screen.findViewById<TextView>(R.id.tvBirthday_title).text.toString())
    }

    @Test
    fun solarTermsByNameGivesOneTermAndAWrongNameShowsTheEmptyView() {
        val screen = open(SolarTermsQueryActivity::class.java, "/wnl/solar_terms")
        val list = screen.findViewById<RecyclerView>(R.id.rvBirthday)
        until { (list.adapter?.itemCount ?: 0) > 0 }
        // A term name narrows the list to two rows, with the named term first.
        screen.loadSolarTerms("白露")
        until { screen.adapter.currentList.size == 2 }
        assertEquals("白露", screen.adapter.currentList[0].title)
        screen.loadSolarTerms("月亮")
        // A name that matches no term shows the empty view and hides the list.
        until { screen.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun blessingTabShowsItsPageInItsHost() {
        // The tab is added with `commitNow`, so its view exists before the assertions.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = BlessingTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertNotNull(tab.view!!.findViewById<View>(R.id.wnl_status_bar_view))
        assertTrue(tab.isVisible)
    }
}
