/*
 * Shows three function entries in a four-column grid. It checks the bound titles, and that tapping
 * the second item passes its bean to the click callback given to the adapter.
 */
package com.brarelor.xhwnl.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.adapter.CalendarQueryAdapter
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class QueryGridTest {
    @Test
    fun functionGridShowsTheFunctionsAndReportsTheOneTapped() {
        val context = RuntimeEnvironment.getApplication()
        val picked = mutableListOf<FuncBean>()
        val adapter = CalendarQueryAdapter { picked += it }
        val list = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 4); this.adapter = adapter }
        val host = FrameLayout(context).apply { addView(list, 800, 600) }
        val funcs = listOf(FuncBean(id = "1", title = "周公解梦"), FuncBean(id = "2", title = "节假日"), FuncBean(id = "3", title = "提醒"))
        adapter.submitList(funcs)
        // Runs anything the list submission posted to the main thread, so the items are in place
        // before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // At 800 px wide with four columns, all three items fit in the first row, so each one gets
        // a child view.
        host.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)); host.layout(0, 0, 800, 600)

        assertEquals(3, list.childCount)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("周公解梦", "节假日", "提醒"), titles)
        list.getChildAt(1).performClick()
        // The callback receives the bean submitted at that position, compared by equality.
        assertEquals(listOf(funcs[1]), picked)
    }
}
