/*
 * Serves a fixed array of fragments to a ViewPager2. The page count comes from title, so fragments
 * must hold at least title.size entries.
 */
package com.brarelor.lib_base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPageAdapter<T>(
    fragment: FragmentActivity, private val title: List<T>,
    private val fragments: Array<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return title.size
    }

}
