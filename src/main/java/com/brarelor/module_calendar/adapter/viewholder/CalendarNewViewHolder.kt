/*
 * Shows a tabbed news pager in the calendar list. bind builds one CalendarNewsFragment per entry
 * of NewsManager's news list, hands them to a MainPageAdapter tied to the host fragment, and links
 * the pager to the tab layout with tab titles taken from each entry's name. With no entries the
 * whole row is hidden.
 */
package com.brarelor.module_calendar.adapter.viewholder

import app.ads.NewsManager

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.brarelor.module_calendar.adapter.MainPageAdapter
import com.brarelor.module_calendar.databinding.ItemCalendarNewBinding
import com.brarelor.module_calendar.ui.CalendarNewsFragment

class CalendarNewViewHolder (val binding: ItemCalendarNewBinding, val fragment: Fragment) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only when the news list is non-empty; reading it before such a setupViewPager call
     * throws.
     */
    lateinit var adapter: MainPageAdapter
    var tabLayoutMediator: TabLayoutMediator? = null

    fun bind() {
        // 初始化ViewPager2
        setupViewPager()
    }

    fun setupViewPager() {
        val titles = NewsManager.getInstance()?.newsList
        if (titles.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        val fragments: Array<Fragment> = Array(titles.size) {
            CalendarNewsFragment.create2("YOUR_NEWS_APP_ID",titles[it].code)
        }
        // 创建适配器
        adapter = MainPageAdapter(fragment, titles, fragments)
        // 设置ViewPager2
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = this@CalendarNewViewHolder.adapter
            // Keeps up to five pages on each side of the current page alive.
            offscreenPageLimit = 5
        }

        // 将TabLayout与ViewPager2关联
        tabLayoutMediator?.detach()
        // The previous mediator is detached first, so a rebind leaves only this one driving the
        // tabs.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager
        ) { tab, position -> tab.text = titles[position].name }.apply {attach()}
    }

}
