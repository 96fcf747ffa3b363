/*
 * Opens the dream index screen through its route and checks the list right away, with no waiting,
 * so the rows must be filled synchronously. It then runs a keyboard search and checks which screen
 * starts and with which word. Robolectric instruments the com.umeng package for this test.
 */
package com.brarelor.xhwnl.mine

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.juhe.DreamActivity
import com.brarelor.xhwnl.TestApplication
import com.fennovel.kmwnl.module.mine.juhe.DreamDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class DreamIndexTest {
    @Test
    fun dreamIndexShowsTheCategoriesWithAdRowsBetween() {
        val activity = openRoute("/wnl/dream", DreamActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvDream_list)
        assertEquals(13, list.adapter!!.itemCount)
        // The list has thirteen rows, and positions 2 and 7 have view type 1.
        assertEquals(listOf(2, 7), (0 until 13).filter { list.adapter!!.getItemViewType(it) == 1 })
        val texts = list.texts()
        assertEquals("热门查询", texts[0])
        assertTrue(texts.containsAll(listOf("蛇", "花朵 鲜花", "人物", "父亲")))
        // a search opens the dream detail for the word and leaves the index as it was
        val field = activity.findViewById<EditText>(R.id.etDream_p_search)
        field.setText("蛇")
        // Sending IME_ACTION_SEARCH to the field goes through its editor-action listener, as a
        // keyboard search would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // nextStartedActivity returns the intent of the next activity started on the application,
        // which here is the detail screen.
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DreamDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("蛇", detail.getStringExtra("text"))
        // The title stays the same after the search, so the index is still showing.
        assertEquals("周公解梦", activity.findViewById<TextView>(R.id.tvDream_title).text.toString())
    }
}
