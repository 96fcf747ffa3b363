/*
 * Robolectric tests that drive widgets from the base libraries by hand. Each test builds a view
 * against an activity created for that test instance, then gives it a size with lay so
 * RecyclerViews create and bind their rows. It then clicks or dispatches touches and checks the
 * listener calls and the resulting state. Row lookups by adapter position need a layout pass
 * first, so each click that changes binding is followed by another lay before the next lookup.
 */
package com.brarelor.xhwnl.javalibs

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.library.core.widget.dialog.checkbox.DialogItem
import base.library.core.widget.nested.ScrollStateListener
import com.brarelor.xhwnl.TestApplication
import com.dorromex.baselib.recycler.BaseAdapter
import com.dorromex.baselib.recycler.BaseViewHolder
import com.dorromex.baselib.widget.SwitchView
import com.dorromex.baselib.widget.TitleBar
import com.dorromex.baselib.widget.dialog.checkbox.CheckBoxDialogAdapter
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView
import com.dorromex.baselib.widget.nestrecyclerview.ParentRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WidgetsTest {
    /**
     * Robolectric's setup() creates, starts and resumes the activity; JUnit builds a new test
     * instance per test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Sends a DOWN and then an UP at (5, 5), both with the same down time and 10 ms apart, which
     * the view handles as one tap.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /**
     * EXACTLY specs make the view measure to exactly w by h before it is placed at the origin; for
     * a RecyclerView this layout pass is what creates and binds the visible rows.
     */
    private fun lay(view: View, w: Int, h: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
    }

    @Test
    fun switchAndTitleBarDoWhatTheirCallersAsk() {
        val switch = SwitchView(activity)
        lay(switch, 112, 76)
        val heard = mutableListOf<String>()
        // This first tap happens before any listener is set, and the switch opens by itself.
        tap(switch)
        assertTrue(switch.isOpened)
        // The listener records each request and then calls animateTo with the matching state;
        // after the next tap the test expects exactly one "off" and a closed switch.
        switch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun onOpened(v: SwitchView) { heard += "on"; v.animateTo(true) }
            override fun onClosed(v: SwitchView) { heard += "off"; v.animateTo(false) }
        })
        // Both progress fields are set to 0 before the second tap, which then yields a single
        // onClosed call.
        switch.toggleProgress = 0f
        switch.stateProgress = 0f
        tap(switch)
        assertEquals(listOf("off"), heard)
        assertFalse(switch.isOpened)
        // setOpened(true) opens the switch without calling the listener, since heard gets no "on"
        // entry.
        switch.setOpened(true)
        assertTrue(switch.isOpened)

        val bar = TitleBar(activity)
        bar.setTitle("设置")
        bar.setTitleBarListener(object : TitleBar.TitleBarListener {
            override fun onBackClick() { heard += "back" }
            override fun onCloseClick() { heard += "close" }
        })
        // The back and close clicks must reach onBackClick and onCloseClick in that order, after
        // the earlier "off".
        bar.backButton.performClick()
        bar.closeButton.performClick()
        assertEquals("设置", bar.titleText.text.toString())
        assertEquals(listOf("off", "back", "close"), heard)
    }

    @Test
    fun checkBoxDialogKeepsOneRowChecked() {
        val adapter = CheckBoxDialogAdapter()
        val checked = mutableListOf<Int>()
        // Each click reports the adapter position of the clicked row, so clicking rows 1 and then
        // 2 records [1, 2].
        adapter.listener = base.library.core.widget.dialog.checkbox.ItemCheckListener { checked += it }
        adapter.setData(listOf(DialogItem("每天"), DialogItem("每周"), DialogItem("每月")))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        lay(list, 600, 600)
        // Casts the holder at position i to the adapter's own holder type to reach its CheckBox;
        // the cast fails if that row has not been laid out.
        fun box(i: Int) = (list.findViewHolderForAdapterPosition(i) as CheckBoxDialogAdapter.CheckBoxViewHolder).checkBox
        assertEquals("每周", box(1).text.toString())
        box(1).performClick()
        // A new layout after each click lets the rows rebind before the next lookup.
        lay(list, 600, 600)
        box(2).performClick()
        lay(list, 600, 600)
        assertEquals(listOf(1, 2), checked)
        // After the second click only row 2 is checked, so checking a row clears the one checked
        // before.
        assertEquals(listOf(false, false, true), (0..2).map { box(it).isChecked })
        // The checked row also reports isClickable as false.
        assertFalse(box(2).isClickable)
    }

    /**
     * Holder that records each item passed to onItemClick, so a test can tell which clicks reached
     * which row.
     */
    class Row(v: View) : BaseViewHolder<String>(v) {
        val clicks = mutableListOf<String>()
        override fun onItemClick(item: String, position: Int) { clicks += item }
    }

    @Test
    fun baseAdapterSelectsOneOrManyOnClick() {
        val adapter = object : BaseAdapter<String, Row>() {
            // Each row is a plain 100 by 50 View, so both rows fit in the 200-pixel list.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 50) })
        }
        val single = mutableListOf<Pair<String?, String>>()
        adapter.singleSelectListener = BaseAdapter.OnSingleSelectListener { prev, cur -> single += prev to cur }
        // Mode 1 is single selection: each click reports the previous item (null at first) and the
        // new one.
        adapter.selectionMode = 1
        adapter.setData(listOf("甲", "乙"))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        lay(list, 100, 200)
        val first = list.findViewHolderForAdapterPosition(0) as Row
        first.itemView.performClick()
        lay(list, 100, 200)
        (list.findViewHolderForAdapterPosition(1) as Row).itemView.performClick()
        assertEquals(listOf<Pair<String?, String>>(null to "甲", "甲" to "乙"), single)
        // Only the first holder's list is checked, because the click on row 1 went to the other
        // holder.
        assertEquals(listOf("甲"), first.clicks)

        // Mode 2 toggles each clicked item. Clicking 甲, 乙, 甲 leaves only 乙 selected, and that
        // result requires the mode change to leave nothing selected from before.
        adapter.selectionMode = 2
        lay(list, 100, 200)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it) as Row }
        rows[0].itemView.performClick(); rows[1].itemView.performClick(); rows[0].itemView.performClick()
        assertEquals(listOf("乙"), adapter.selectedItems)
        // Selecting items never changes the item list itself.
        assertEquals(listOf("甲", "乙"), adapter.items)
    }

    @Test
    fun parentListHandsTouchesToTheChildListAtItsEnd() {
        // The provider returns this child, and the same instance sits inside the second row, so
        // findChildRecyclerView can return it.
        val child = ChildRecyclerView(activity)
        val parent = ParentRecyclerView(activity, null)
        parent.initLayoutManager(activity)
        parent.setChildRecyclerViewProvider { child }
        val states = mutableListOf<ScrollStateListener.ScrollState>()
        parent.setChangeListener { states += it }
        parent.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            // Row 0 is a 200-pixel View and row 1 a 500-pixel FrameLayout that holds the child.
            // With a 500-pixel viewport the content is 700 tall, so the parent can scroll at most
            // 200.
            override fun onCreateViewHolder(p: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(
                if (type == 1) FrameLayout(activity).apply { layoutParams = ViewGroup.LayoutParams(300, 500); addView(child, 300, 500) }
                else View(activity).apply { layoutParams = ViewGroup.LayoutParams(300, 200) }) {}
            override fun getItemViewType(position: Int) = position
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(parent)
        lay(parent, 300, 500)
        assertSame(child, parent.findChildRecyclerView())
        assertFalse(parent.isScrolledToChild)

        // Scrolling the full 200 brings the top of row 1 to the top of the parent, so the child
        // fills the viewport and the parent counts as scrolled to it.
        parent.scrollBy(0, 200)
        lay(parent, 300, 500)
        assertTrue(parent.isScrolledToChild)
        val t = SystemClock.uptimeMillis()
        // A MOVE while scrolled to the child should report COLLAPSED once and pass scroll
        // ownership to the child.
        parent.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 10f, 0))
        assertEquals(listOf(ScrollStateListener.ScrollState.COLLAPSED), states)
        assertEquals(base.library.core.widget.nested.ScrollOwner.CHILD, parent.scrollOwner)
    }
}
