/*
 * Drives four query screens under Robolectric against the rule's local server: birthday password,
 * zodiac, birthday book and solar terms. Each test opens its screen through openRoute, or builds
 * the next activity from the intent the previous screen started. Answers arrive from other
 * threads, so every check polls with waitFor, and the list checks call texts(), which measures and
 * lays the list out again on each poll. The birthday password test points the ApiConfig.DATA_URL
 * system property at an unreachable address for one search and then restores it, so that property
 * is shared state that must be back in place before the next search.
 */
package com.brarelor.xhwnl.mine

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.juhe.BirthdayBookActivity
import com.brarelor.module_mine.ui.juhe.BirthdayPasswordQueryActivity
import com.brarelor.module_mine.ui.juhe.ZodiacQueryActivity
import com.brarelor.module_mine.ui.solar.SolarTermsActivity
import com.brarelor.module_mine.ui.solar.SolarTermsDetailActivity
import com.brarelor.module_mine.ui.zodiac.ZodiacListActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import app.network.ApiConfig
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * instrumentedPackages makes Robolectric instrument the com.umeng classes too, so its shadows also
 * apply to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class QueryPagesTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * The three search screens share the etBirthday_p_search id. setText followed by
     * onEditorAction(IME_ACTION_SEARCH) triggers the screen's editor-action handling as if the
     * keyboard's search key were pressed. The text is passed unchanged, so an empty string tests
     * the refusal path.
     */
    private fun search(activity: android.app.Activity, text: String) {
        val field = activity.findViewById<EditText>(R.id.etBirthday_p_search)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun birthdayPasswordShowsTheAnswerForTheTypedDateAndRefusesABadOne() {
        // No search is typed before the first wait, so the answer labelled 2022-1-1 comes from a
        // query the screen makes when it opens.
        val activity = openRoute("/mine/birthday_password", BirthdayPasswordQueryActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvBirthday)
        // After the answer shows, the following check finds the first row whose view type is not
        // 12. For types 12, 12, then something else, indexOfFirst gives 2, so the first two rows
        // must be answer rows.
        waitFor("2022-1-1 answer") { list.texts().contains("生日密码") }
        // the ad row takes the third place
        assertEquals(2, (0 until list.adapter!!.itemCount).indexOfFirst { list.adapter!!.getItemViewType(it) != 12 })
        // An empty search must show the empty layout and hide the list; both are checked after the
        // wait.
        search(activity, "")
        waitFor("refused") { activity.findViewById<View>(R.id.lyBirthday_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // a search that fails on the network leaves the next one working
        val data = System.getProperty(ApiConfig.DATA_URL)
        System.setProperty(ApiConfig.DATA_URL, "http://127.0.0.1:1/")
        // Clearing earlier toasts stops an older "请求失败" from satisfying the wait below.
        ShadowToast.reset()
        search(activity, "2022-1-2")
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "请求失败" }
        // The address is restored before the next search, so that search goes to the rule's server
        // again.
        System.setProperty(ApiConfig.DATA_URL, data)
        search(activity, "2022-1-1")
        // Both conditions are needed because the refused search left the list GONE. Text alone
        // could match rows that are laid out but hidden.
        waitFor("2022-1-1 answer again") { list.visibility == View.VISIBLE && list.texts().contains("生日密码") }
    }

    @Test
    fun zodiacQueryShowsTheSignFromTheListAndAnEmptySignSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val listPage = openRoute("/mine/zodiac_list", ZodiacListActivity::class.java)
        val animals = listPage.findViewById<RecyclerView>(R.id.rvMineList_list)
        // The zodiac list adapter must hold exactly 14 rows.
        assertEquals(14, animals.adapter!!.itemCount)
        // The return value is unused. The call only measures and lays out the list so that its
        // child rows exist for the search below.
        animals.texts()
        // Only rows that are laid out are searched. The row whose tvDream_layout_text reads "子鼠"
        // is clicked, and the started intent must carry "鼠" as its "data" extra.
        val rat = (0 until animals.childCount).map { animals.getChildAt(it) }
            .firstNotNullOf { it.findViewById<TextView>(R.id.tvDream_layout_text)?.takeIf { t -> t.text == "子鼠" } }
        rat.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("鼠", intent.getStringExtra("data"))
        val activity = Robolectric.buildActivity(ZodiacQueryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvBirthday)
        // The query screen is built from that exact intent, so its answer must list "鼠" under the
        // "生肖名称" heading.
        waitFor("zodiac answer") { list.texts().contains("生肖名称") }
        assertTrue(list.texts().contains("鼠"))

        // A copy of the same intent with an empty "data" extra. waitFor { true } idles the main
        // looper once and returns, giving posted work a chance to run before the adapter is
        // checked for zero rows.
        val empty = Robolectric.buildActivity(ZodiacQueryActivity::class.java, android.content.Intent(intent).putExtra("data", "")).setup().get()
        waitFor { true }
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.rvBirthday).adapter!!.itemCount)
    }

    @Test
    fun birthdayBookShowsTheTypedDayAndRefusesABadOne() {
        // The birthday book accepts a month-day text. "2-29" must show as "2月29日", while "13-1"
        // must bring up the empty layout.
        val activity = openRoute("/mine/birthday_book", BirthdayBookActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvBirthday)
        search(activity, "2-29")
        waitFor("2-29 book") { list.texts().contains("2月29日") }
        search(activity, "13-1")
        waitFor("refused") { activity.findViewById<View>(R.id.lyBirthday_empty).visibility == View.VISIBLE }
    }

    @Test
    fun solarTermsListThisYearsTermsAndATermOpensItsNotes() {
        val app = RuntimeEnvironment.getApplication()
        // No wait is needed here: all 24 rows are present as soon as the activity is set up.
        val activity = openRoute("/mine/solar_terms", SolarTermsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvMineList_list)
        assertEquals(24, list.adapter!!.itemCount)
        // texts()[0] is the first row's name and texts()[1] its date. The regex accepts 2月3日 to
        // 2月5日, so the check passes in any year whose 立春 falls in that range.
        val texts = list.texts()
        assertEquals("立春", texts[0])
        assertTrue(texts[1], texts[1].matches(Regex("2月[3-5]日")))
        // Clicking the first laid-out row must start SolarTermsDetailActivity. That activity is
        // then built from the started intent.
        list.getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SolarTermsDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(SolarTermsDetailActivity::class.java, intent).setup().get()
        // The title is checked at once after setup, but the notes are awaited. The detail's
        // content text must start with "日期: " and contain "黄经315度".
        assertEquals("立春", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        val content = detail.findViewById<TextView>(R.id.tv_content)
        waitFor("notes") { content.text.contains("黄经315度") }
        assertTrue(content.text.toString(), content.text.startsWith("日期: "))
    }
}
