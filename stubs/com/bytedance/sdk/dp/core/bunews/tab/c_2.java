// Stand-in for the content SDK's news pager adapter: one one-channel news page per tab, its category in the page's arguments.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.BaseFragment;

public class c_2 extends FragmentPagerAdapter {
    private final DPWidgetNewsParams params;
    private final List<d_2> tabs = new ArrayList<>();
    private final Map<Integer, IDPWidget> pages = new HashMap<>();

    public c_2(Context context, FragmentManager manager, DPWidgetNewsParams params) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.params = params;
    }

    /** Platform fragments: the news widgets here are always hosted by androidx fragments. */
    public c_2(Context context, android.app.FragmentManager manager, DPWidgetNewsParams params) {
        super(platform(manager), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.params = params;
    }

    private static FragmentManager platform(android.app.FragmentManager manager) {
        throw new UnsupportedOperationException("news pages need an androidx fragment host");
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NewsOneTabFragment page = new NewsOneTabFragment(params);
        Bundle args = new Bundle();
        args.putString("key_category", f(position));
        page.getFragment().setArguments(args);
        pages.put(position, page);
        return page.getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).a().b();
    }

    /** Sets the tabs. */
    public void b(List<d_2> list) {
        tabs.clear();
        tabs.addAll(list);
    }

    /** The index of the tab of the category, -1 when none. */
    public int a(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).a().a().equals(category)) return i;
        }
        return -1;
    }

    /** The channel of the tab at index. */
    public NewsPagerSlidingTab.g_2 a(int index) {
        return tabs.get(index).a();
    }

    /** The category of the tab at index. */
    public String f(int index) {
        return tabs.get(index).a().a();
    }

    /** The page at index when it is a tabbed widget page; null otherwise. */
    public BaseFragment c(int index) {
        IDPWidget page = pages.get(index);
        return page instanceof BaseFragment ? (BaseFragment) page : null;
    }

    /** Shows the tab labels again and reloads the page at index. */
    public void g(int index) {
        notifyDataSetChanged();
        IDPWidget page = pages.get(index);
        if (page != null) page.refresh();
    }

    /** Scrolls the page at index to its top. */
    public void h(int index) {
        IDPWidget page = pages.get(index);
        if (page != null) page.scrollToTop();
    }
}
