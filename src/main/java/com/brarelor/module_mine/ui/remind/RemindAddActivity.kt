/*
 * Hosts the add-reminder screen: a pager with one RemindAddFragment per tab title and a tab strip
 * kept in step with it. onCreate sets up the pager adapter, builds the strip from tabTitles with
 * colored titles and a line indicator, binds it to the pager, and registers the activity as
 * page-change listener so the heading follows the selected tab. tabTitles is the single source for
 * page count, tab labels, heading text and the argument each fragment is created with.
 */
package com.brarelor.module_mine.ui.remind

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.brarelor.lib_base.base.BaseActivity
import com.brarelor.module_mine.R
import app.common.InsetsListeners
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/mine/remind_add")
class RemindAddActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private var pager: ViewPager? = null
    var titleView: TextView? = null

    /**
     * Index order is shared by pages, tabs, headings and fragment arguments; reordering or
     * changing an entry changes all four together.
     */
    val tabTitles: Array<String> = arrayOf("记事", "生日", "纪念日")

    /**
     * Null until onCreate has assigned the pager.
     */
    fun getPager(): ViewPager? {
        return pager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_remind_add)
        val statusBar = findViewById<View>(R.id.status_bar_view)
        statusBar.setOnApplyWindowInsetsListener(InsetsListeners)
        pager = findViewById(R.id.vpRemindAdd)
        titleView = findViewById(R.id.tvRemindAdd_title)
        val back = findViewById<AppCompatImageView>(R.id.ivRemindAdd_back)
        back.setOnClickListener { finish() }
        // One color serves both the indicator line and the selected title text.
        val selectColor = resources.getColor(R.color.colorAccent)
        val viewPager = pager
        // Only the visible page's fragment reaches the resumed state; the state adapter may
        // destroy off-screen fragments and later restore them from saved state.
        viewPager!!.adapter = RemindAddFragmentAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        //render magic indicator;
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicRemindAdd_top)
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip width instead of letting it
        // scroll.
        navigator.setAdjustMode(true)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                var indicator = LinePagerIndicator(context)
                indicator.setColors(selectColor)
                indicator.setMode(LinePagerIndicator.MODE_NORMAL)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                var titleView = ColorTransitionPagerTitleView(context)
                titleView.setNormalColor(Color.GRAY)
                titleView.setSelectedColor(selectColor)
                titleView.text = tabTitles[index]
                // Tapping a title only moves the pager; the pager then updates the indicator
                // through the binding below and the heading through onPageSelected.
                titleView.setOnClickListener { pager!!.setCurrentItem(index) }
                return titleView
            }
        })
        magicIndicator.setNavigator(navigator)
        // Forwards the pager's scroll and selection events to the indicator so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        // ViewPager does not report the initial page to a newly added listener, so the heading
        // keeps the layout's text until the selection first changes.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Example: selecting position 1 sets the heading to 添加生日; position must stay within tabTitles.
     */
    override fun onPageSelected(position: Int) {
        if (titleView != null) {
            titleView!!.text = String.format("添加%s", tabTitles[position])
        }
    }

    inner class RemindAddFragmentAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
        /**
         * Builds a new fragment for each requested position from its tab title; caching and
         * restoring instances is left to FragmentStatePagerAdapter.
         */
        override fun getItem(position: Int): Fragment {
            val tab = tabTitles[position]
            return RemindAddFragment.newInstance(tab)
        }

        override fun getCount(): Int {
            return tabTitles.size
        }
    }
}
