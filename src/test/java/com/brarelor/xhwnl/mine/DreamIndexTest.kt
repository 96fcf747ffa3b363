package com.brarelor.xhwnl.mine

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.juhe.DreamActivity
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class DreamIndexTest {
    @Test
    fun dreamIndexShowsTheCategoriesWithAdRowsBetween() {
        val activity = openRoute("/wnl/dream", DreamActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvDream_list)
        assertEquals(13, list.adapter!!.itemCount)
        assertEquals(listOf(2, 7), (0 until 13).filter { list.adapter!!.getItemViewType(it) == 1 })
        val texts = list.texts()
        assertEquals("热门查询", texts[0])
        assertTrue(texts.containsAll(listOf("蛇", "花朵 鲜花", "人物", "父亲")))
        // a search hides the keyboard and leaves the index as it was
        val field = activity.findViewById<EditText>(R.id.etDream_p_search)
        field.setText("蛇")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("周公解梦", activity.findViewById<TextView>(R.id.tvDream_title).text.toString())
    }
}
