/*
 * A FragmentStatePagerAdapter whose page count is zero, so the pager asks it for no fragments.
 * Every page title is the fixed text "Test", and only subclasses or this package can construct it.
 */
package com.jalladex.adshell.newapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class NewsTabAdapter extends FragmentStatePagerAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return "Test";
    }

    protected NewsTabAdapter() {
        super((FragmentManager) null);
    }
}
