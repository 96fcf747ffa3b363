/*
 * Horizontal segmented tab strip. setTabArray stores the titles and builds one equal-width
 * TextView per title. Tapping a tab or calling selectTab restyles every tab and notifies the
 * listener, while setCurrentPosition restyles without notifying. Each tab's background depends on
 * its place (first, last or middle) and on whether it is selected, and the selected tab gets white
 * text. The init block creates tabTitles and tabViews at construction.
 */
package com.brarelor.lib_base.weight.timepicker

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.brarelor.lib_base.R

class TabSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(
        context,
        attrs,
        defStyleAttr
    ) {
    private var tabTitles: MutableList<String>? = null
    private var tabViews: MutableList<TextView>? = null
    /**
     * Starts in dip and is converted once in init, so 27 dip at density 2.0 becomes 54 px.
     */
    private var tabHeight = 27 //tab按钮高,单位dip
    private var selectedPosition = 0
    private var onTabSelectedListener: OnTabSelectedListener? = null

    init {
        init(context)
    }

    /**
     * Width 0 with weight 1 makes all tabs share the row equally. Index 0 gets the left style, the
     * last index of tabTitles gets the right style, and any other index gets the middle style.
     * With a single title, index 0 takes the left style.
     */
    private fun addTab(tabTitle: String, position: Int) {
        val textView = TextView(context)
        val layoutParams = LayoutParams(0, tabHeight, 1f)
        textView.gravity = Gravity.CENTER
        val type = if (position == 0
        ) 0
        else if (position == tabTitles!!.size - 1) 2 else 1
        applyTabBackground(textView, type, selectedPosition == position)
        textView.text =
            if (TextUtils.isEmpty(tabTitle)) "" else tabTitle
        textView.setOnClickListener { selectTab(position) }
        addView(textView, layoutParams)
        tabViews!!.add(textView)
    }

    fun init(context: Context) {
        tabTitles = ArrayList()
        tabViews = ArrayList()
        val density = context.resources.displayMetrics.density
        tabHeight = (tabHeight * density).toInt()
        setBackgroundResource(R.drawable.calendar_tabselector_bg)
        this.orientation = HORIZONTAL
    }

    /**
     * Does no range check and calls the listener whenever one is set. An out-of-range position
     * leaves every tab styled as unselected.
     */
    fun selectTab(position: Int) {
        selectedPosition = position
        for (i in tabViews!!.indices) {
            val currentTab = tabViews!![i]
            val type = if (i == 0) 0 else if (i == tabViews!!.size - 1) 2 else 1
            applyTabBackground(currentTab, type, i == position)
        }
        if (null != onTabSelectedListener) {
            onTabSelectedListener!!.onTabSelected(position)
        }
    }

    /**
     * Null or empty titles leave the existing tabs as they are. Otherwise all children are removed
     * and the tabs are recreated in order, while selectedPosition is kept.
     */
    fun rebuildTabs() {
        if (tabTitles == null || tabTitles!!.size <= 0) {
            return
        }
        removeAllViews()
        tabViews!!.clear()
        for (i in tabTitles!!.indices) {
            addTab(tabTitles!![i], i)
        }
        invalidate()
    }

    fun updateTabStyles() {
        for (i in tabViews!!.indices) {
            val currentTab = tabViews!![i]
            val type = if (i == 0) 0 else if (i == tabViews!!.size - 1) 2 else 1
            applyTabBackground(currentTab, type, i == selectedPosition)
        }
    }

    /**
     * Type 0 gives the left background, 2 the right, and 1 or any other value the middle.
     */
    fun applyTabBackground(tabView: TextView?, type: Int, selected: Boolean) {
        if (tabView == null) return
        when (type) {
            0 -> tabView.setBackgroundResource(if (selected) R.drawable.calendar_tabselector_bg_item_left_selected else R.drawable.calendar_tabselector_bg_item_left_normal)
            2 -> tabView.setBackgroundResource(if (selected) R.drawable.calendar_tabselector_bg_item_right_selected else R.drawable.calendar_tabselector_bg_item_right_normal)
            1 -> tabView.setBackgroundResource(if (selected) R.drawable.calendar_tabselector_bg_item_middle_selected else R.drawable.calendar_tabselector_bg_item_middle_normal)
            else -> tabView.setBackgroundResource(if (selected) R.drawable.calendar_tabselector_bg_item_middle_selected else R.drawable.calendar_tabselector_bg_item_middle_normal)
        }
        tabView.setTextColor(if (selected) Color.WHITE else resources.getColor(R.color.color_primary))
    }

    /**
     * Ignores positions outside the title list and never fires the listener.
     */
    fun setCurrentPosition(position: Int) {
        if (position >= 0 && position < tabTitles!!.size) {
            selectedPosition = position
            updateTabStyles()
        }
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        onTabSelectedListener = listener
    }

    /**
     * Null or empty lists are ignored. The list is stored by reference, so later changes to it
     * appear on the next rebuildTabs.
     */
    fun setTabArray(strings: MutableList<String>?) {
        if (strings == null || strings.size <= 0) {
            return
        }
        tabTitles = strings
        rebuildTabs()
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

}
