/*
 * Supplies a ViewPager2 with one page per title entry; each position indexes fragments directly,
 * so fragments needs at least title.size elements.
 */
package com.brarelor.module_calendar.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brarelor.lib_base.data.NewsInfoBean

/**
 * 首页页面适配器
 */
class MainPageAdapter(fragment: Fragment, val title: List<NewsInfoBean>, val fragments: Array<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return title.size
    }
}
