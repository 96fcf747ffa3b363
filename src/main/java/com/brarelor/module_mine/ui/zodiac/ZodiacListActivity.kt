/*
 * Shows a four-column grid whose first two items, a banner image and a header, each fill a whole
 * row, followed by one cell per zodiac animal. The same item list drives both the span lookup and
 * ZodiacAdapter.
 */
package com.brarelor.module_mine.ui.zodiac

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.InsetsListeners
import app.lunar.LunarCalendar
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.R
import com.brarelor.module_mine.adapter.ZodiacAdapter
import com.brarelor.module_mine.data.ZodiacData

/** The twelve zodiac animals under a banner; an animal opens its zodiac query. */
@Route(path = "/mine/zodiac_list")
class ZodiacListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_mine_list)
        findViewById<View>(R.id.status_bar_view).setOnApplyWindowInsetsListener(InsetsListeners)
        findViewById<View>(R.id.ivMineList_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvMineList_title).text = "十二生肖"
        val items = zodiacItems()
        val list = findViewById<RecyclerView>(R.id.rvMineList_list)
        list.layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A span of 4 fills a row, so the banner and the header each take a full line
                // while the animal cells sit four to a row; the lookup reads items by position, so
                // it must be the same list the adapter gets.
                override fun getSpanSize(position: Int): Int =
                    if (items[position].img != null || items[position].isHeader) 4 else 1
            }
        }
        list.adapter = ZodiacAdapter(items)
    }

    companion object {
        // Names pair the earthly branch with the animal, e.g. 子鼠
        fun zodiacItems(): List<ZodiacData> {
            val items = mutableListOf(ZodiacData(img = R.drawable.mine_zodiac_banner), ZodiacData("生肖查询", isHeader = true))
            // EARTHLY_BRANCHES is indexed by the animal's position, so both arrays must be in
            // matching order and EARTHLY_BRANCHES must be at least as long.
            LunarCalendar.ZODIAC_ANIMALS.forEachIndexed { i, animal ->
                items += ZodiacData(LunarCalendar.EARTHLY_BRANCHES[i] + animal)
            }
            return items
        }
    }
}
