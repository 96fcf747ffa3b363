/*
 * Opens the constellation screen by its route with a sign passed as the "tag" extra, and checks
 * the header and the four fortune tabs. A tap on the name opens a sign dialog, and picking another
 * sign there updates the header and the `KEY_CONSTELLATION` state in `EventBus`. Finally the
 * activity is recreated with the dialog open, to check that the dialog is shown again.
 */
package com.brarelor.xhwnl.fortune

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.router.RouteTables
import com.brarelor.module_fortune.R
import com.brarelor.module_fortune.ui.constellation.ConstellationActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import com.google.android.material.tabs.TabLayout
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
import share.state.EventBus
import share.state.FortuneEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ConstellationScreenTest {
    /**
     * The rule's server answers the fortune requests the screen makes for each sign.
     */
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun routeOpensTheSignAndTheDialogSwitchesToAnother() {
        val app = RuntimeEnvironment.getApplication()
        // Routes must be registered before the navigation below can resolve the path.
        RouteTables.init(app)
        // The sign name travels in the "tag" extra, and the screen shows it in its header.
        ARouter.getInstance().build("/fortune/constellation").withString("tag", "双鱼座").navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ConstellationActivity::class.java.name, intent.component!!.className)
        // The controller is kept so the same activity can be recreated at the end.
        val controller = Robolectric.buildActivity(ConstellationActivity::class.java, intent).setup()
        val activity = controller.get()

        val name = activity.findViewById<TextView>(R.id.tv_name)
        // The header is filled after the load, so the test waits for the sign name to appear.
        waitUntil("header") { name.text.toString() == "双鱼座" }
        assertTrue(activity.findViewById<TextView>(R.id.tv_desc).text.contains("健康指数"))
        val tabs = activity.findViewById<TabLayout>(R.id.tb_layout_constellation)
        assertEquals(listOf("今日运势", "明日运势", "本周运势", "本月运势"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        name.performClick()
        waitUntil("dialog") { activity.supportFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") as DialogFragment
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.rvList)
        // Robolectric gives the dialog's list no size, so it is measured and laid out by hand;
        // without a layout the RecyclerView has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val leo = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.fortune_item_name).text.toString() == "狮子座" }
        leo.performClick()
        waitUntil("new sign") { name.text.toString() == "狮子座" }
        // Picking a sign also publishes a success event with its name to the shared state.
        assertEquals(FortuneEvent.Success("狮子座"), EventBus.mutableState("KEY_CONSTELLATION").value)
        // an open dialog is rebuilt with the screen
        name.performClick()
        waitUntil("dialog again") { activity.supportFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") != null }
        // `recreate()` destroys the activity and builds a new one, and the dialog fragment is
        // restored in the new fragment manager.
        val rebuilt = controller.recreate().get().supportFragmentManager.findFragmentByTag("DIALOG_CONSTELLATION") as DialogFragment
        assertTrue(rebuilt.requireDialog().isShowing)
    }
}
