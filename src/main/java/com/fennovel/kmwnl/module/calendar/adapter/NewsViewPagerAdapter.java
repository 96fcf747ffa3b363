/*
 * Feeds a ViewPager with news fragments and their tab titles, both supplied at construction.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page in view reach the resumed state, while
 * its neighbours stay started.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;

    public NewsViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {

        // A null fragment list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return fragments != null ? fragments.get(position) : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (titles == null) {
            return "";
        } else {
            // There may be fewer titles than fragments. With three fragments and two titles, page
            // 2 gets an empty title instead of an index error.
            if (position > titles.size() - 1) {
                return "";
            }
            return titles.get(position);
        }
    }
}
