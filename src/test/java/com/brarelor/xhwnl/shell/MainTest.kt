/*
 * Covers MainActivity's tabs, back key, deep link and table ad. The calendar tab shows first, each
 * bottom-navigation item shows its fragment, and a rebuilt activity keeps one fragment per tab.
 * Two back presses leave the app. View-model events switch tabs, and an intent extra opens the
 * page it names. A cached table ad appears as a dialog only after its interval. Tab state is read
 * through MainViewModel from the activity's view-model store. The NewsManager ad state is shared
 * between tests, so tests set it first and clear it afterwards.
 */
package com.brarelor.xhwnl.shell

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.viewModels
import app.ads.NewsManager
import app.constants.EventNames
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.wnl.ui.MainActivity
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.umeng"])
class MainTest {
    @get:Rule val rule = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * viewModels on the activity returns the same MainViewModel the activity uses, so its current
     * fragment is the tab on screen; the !! fails if none is set.
     */
    private fun MainActivity.shownTab(): String {
        val vm by viewModels<MainViewModel>()
        return vm.getCurrentFragment()!!.javaClass.simpleName
    }

    @Test
    fun calendarTabFirstEachTabOpensItsFragmentAndBackTwiceLeaves() {
        // Clears any cached ad, which theTableAdShowsAfterItsInterval shows can open a table-ad
        // dialog.
        NewsManager.getInstance()!!.cacheAd(null)
        // The controller is kept for the recreate step further down.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var main = controller.get()
        // Runs posted main-looper work so the first fragment transaction is committed before the
        // tab is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CalendarFragment", main.shownTab())
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        // the video tab shows only with the content SDK ready and a video ad position
        assertFalse(nav.menu.findItem(R.id.navigation_video).isVisible)
        // The list ends on the calendar tab, so the loop returns to the starting tab.
        for ((id, tab) in listOf(R.id.navigation_fortune to "FortuneFragment", R.id.navigation_almanac to "AlmanacFragment",
                R.id.navigation_mine to "MineFragment", R.id.navigation_main to "CalendarFragment")) {
            nav.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, main.shownTab())
            // single fails unless exactly one non-hidden fragment sits in the container, so tabs
            // must hide one another rather than stack up.
            assertTrue(main.supportFragmentManager.fragments.single { !it.isHidden && it.id == R.id.activity_main_container }.isVisible)
        }
        // rebuilt as on a rotation, it shows one tab over the restored ones, and each tab once
        main = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        shadowOf(Looper.getMainLooper()).idle()
        // All fragments in the container after the rebuild, including those restored from saved
        // state.
        val tabs = main.supportFragmentManager.fragments.filter { it.id == R.id.activity_main_container }
        assertEquals(listOf("MineFragment"), tabs.filter { !it.isHidden }.map { it.javaClass.simpleName })
        // No fragment class may appear twice: restored tabs are reused instead of being added
        // again.
        assertEquals(tabs.size, tabs.map { it.javaClass }.toSet().size)
        // The first back press only shows the "press again to exit" toast and leaves the activity
        // running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // The second press, right after the first, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun tabEventsSwitchTheTabAndADeepLinkOpensWhatItNames() {
        ARouter.getInstance().addRouteGroup(WebRouteGroup())
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply { name = H5PageActivity::class.java.name; packageName = app.packageName })
        // intent_from 1000 with an intent_extra JSON of type "h5" makes MainActivity open the URL
        // it names through the web route registered above.
        val link = Intent(app, MainActivity::class.java).putExtra("intent_from", 1000)
            .putExtra("intent_extra", """{"type":"h5","url":"https://example.org/news"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var page: Intent? = null
        waitFor("the linked page") { page = shadowOf(app).nextStartedActivity; page != null }
        assertEquals(H5PageActivity::class.java.name, page!!.component!!.className)
        assertEquals("https://example.org/news", page!!.getStringExtra("url"))

        val vm by main.viewModels<MainViewModel>()
        // Each event selects a tab; the Lunar event leads to the almanac tab, as AlmanacEvent
        // does.
        for ((event, tab) in listOf(EventNames.RefreshEvent to "FortuneFragment", EventNames.AlmanacEvent to "AlmanacFragment",
                EventNames.MoreEvent to "MineFragment", EventNames.Lunar.LUNAR to "AlmanacFragment")) {
            // The event is delivered on the main looper, so idle runs before the tab is read.
            vm.sendEvent(event)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, main.shownTab())
        }
    }

    @Test
    fun theTableAdShowsAfterItsInterval() {
        // A table ad with a 3000 ms interval and one list entry.
        val table = ADDataBean.SplashAndTableAd().apply {
            position = "table"; intervalTime = 3000L
            list = listOf(ADDataBean.ListAd().apply { source = "gdt"; advertKey = "t1"; sortNum = 1; width = 300; height = 300 })
        }
        val ad = ADDataBean.Ad().apply { this.table = table }
        NewsManager.getInstance()!!.setAd(ad)
        NewsManager.getInstance()!!.cacheAd(ad)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // At 2500 ms of looper time, which is short of the 3000 ms interval, no dialog has been
        // shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertNull(ShadowDialog.getLatestDialog())
        // 600 ms more brings the time to 3100 ms, past the interval, so the dialog must now be
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Clears the shared ad state so later tests in the same run see no table ad.
        NewsManager.getInstance()!!.setAd(null)
        NewsManager.getInstance()!!.cacheAd(null)
    }
}
