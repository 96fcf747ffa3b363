/*
 * Checks that the fortune tab's four pages show the day, next-day, week and month fortunes that
 * the fortune service returns for the saved person's sign. The test saves a profile and opens the
 * tab. It then asks the same service API for each period itself, so the expected texts come from
 * the server's answers rather than fixed strings. It polls until all four page fragments exist and
 * show those answers, and only then checks the finer fields of each page.
 */
package com.brarelor.xhwnl.fortune

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brarelor.module_fortune.R
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import kotlinx.coroutines.runBlocking
import network.FortuneService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FortunePagesTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun theFourPagesShowTheSignsFortuneFromTheServer() {
        // The test relies on this birth date giving 金牛座, the sign the direct API calls below ask
        // for, so the pages and the test read the same fortunes.
        savePerson("李四", "男", "1990年05月01日")
        val activity = openFortuneTab()
        // Each call below blocks the test thread until the server answers; the !! makes a null
        // answer fail the test at once.
        val api = FortuneService.getInstance()!!.getJuHeApi()
        val key = "YOUR_JUHE_APP_KEY"
        val today = runBlocking { api.getDayFortune(key, "金牛座", "today")!! }
        val tomorrow = runBlocking { api.getDayFortune(key, "金牛座", "tomorrow")!! }
        val week = runBlocking { api.getWeekFortune(key, "金牛座", "week")!! }
        val month = runBlocking { api.getMonthFortune(key, "金牛座", "month")!! }

        // Pages are looked up by the tags f0 to f3 in the activity's fragment manager; requireView
        // throws if a page has no view yet.
        fun page(i: Int): View = activity.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        // The all() check comes first so that page(i), whose !! and requireView throw on a page
        // not yet created, is reached only once all four views exist. The && chain then waits
        // until each page's content text matches its period: summary for today and tomorrow, job
        // for the week and all for the month.
        waitUntil("four pages filled") {
            (0..3).all { activity.supportFragmentManager.findFragmentByTag("f$it")?.view != null } &&
                page(0).text(R.id.tvConstellation_all_content) == today.summary &&
                page(1).text(R.id.tvConstellation_all_content) == tomorrow.summary &&
                page(2).text(R.id.tvConstellation_all_content) == week.job &&
                page(3).text(R.id.tvConstellation_all_content) == month.all
        }
        val day = page(0)
        // The day page shows the all field as its overall number, and each score gets the 分
        // suffix.
        assertEquals(today.all, day.text(R.id.tvConstellation_all_number))
        assertEquals("${today.health}分", day.text(R.id.tvConstellation_y_health_number))
        assertEquals("${today.love}分", day.text(R.id.tvConstellation_y_love_number))
        assertEquals("幸运数字: ${today.number}", day.text(R.id.tvConstellation_x_color))
        assertEquals("速配星座: ${today.QFriend}", day.text(R.id.tvConstellation_x_friend))
        // The day page shows its score bars, unlike the week page checked below.
        assertEquals(View.VISIBLE, day.findViewById<View>(R.id.pbConstellation_y_health).visibility)
        assertEquals("本月运程", day.text(R.id.tvConstellation_all_ad))
        // The tomorrow page uses the same score layout as today, so money shows as a number with
        // the 分 suffix.
        assertEquals("${tomorrow.money}分", page(1).text(R.id.tvConstellation_y_money_number))
        // the week and month pages give texts, without scores or bars
        assertEquals(week.money, page(2).text(R.id.tvConstellation_y_money_text))
        assertEquals(View.GONE, page(2).findViewById<View>(R.id.pbConstellation_y_health).visibility)
        assertEquals(month.love, page(3).text(R.id.tvConstellation_y_love_text))
    }
}
