/*
 * Shows news category tabs inside a calendar list cell, with one news-list fragment per tab in a
 * ViewPager. The owner must call setFragmentProvider before the first bindData, because the pager
 * adapter and tab indicator are built only once, on the first bind that has both data and a
 * provider. Later binds only ask the existing adapter to refresh. The refresh button and
 * getCurrentRecycler read the same pagerAdapter and viewPager, and both do nothing useful until
 * that first build has happened.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.NewsViewPagerAdapter;
import com.brarelor.ad.newapi.NormalNewListFragment;
import com.brarelor.adshell.http.NewsInfoBean;
import com.brarelor.adshell.newapi.NewsCategory;
import com.brarelor.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.brarelor.xhwnl.R;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarItem;
import indicator.IndicatorHelper;
import navigator.NewsTabNavigatorAdapter;
import newsconfig.NewsConfigManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NewsViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public ViewPager viewPager;
    public RelativeLayout refreshView;
    public MagicIndicator tabIndicator;
    /**
     * Stays null until bindData has built the pages, and it decides whether a later bind rebuilds
     * or only notifies.
     */
    public NewsViewPagerAdapter pagerAdapter;
    public FragmentProvider fragmentProvider;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_page_news);
        refreshView = itemView.findViewById(R.id.refresh);
        tabIndicator = itemView.findViewById(R.id.tab_layout_news);
        // A tap reloads only the page currently shown, and is ignored before the pages exist.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerAdapter != null) {
                    try {
                        // Any failure here, such as an empty pager or a page that is not a
                        // NormalNewListFragment, is printed and swallowed, so a tap never crashes
                        // the list.
                        NormalNewListFragment fragment = (NormalNewListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                        fragment.refresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 当前新闻页的列表，获取失败时返回null
     */
    public ChildRecyclerView getCurrentRecycler() {
        ChildRecyclerView recyclerView = null;
        try {
            // A null pagerAdapter also throws here and is caught below, so calling this before the
            // first bind returns null.
            NormalNewListFragment fragment = (NormalNewListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            recyclerView = fragment.getRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recyclerView;
    }

    @Override
    public void bindData(CalendarItem data, int pos) {
        if (data != null) {
            if (pagerAdapter == null) {
                // Without a provider nothing is built and pagerAdapter stays null, so the next
                // bind tries the whole build again.
                if (fragmentProvider != null) {
                    FragmentManager fragmentManager = fragmentProvider.getFragmentManager();
                    List<NewsInfoBean> titleBeanList = NewsConfigManager.getInstance().getNewsList(NewsCategory.NEWS);
                    List<Fragment> fragmentList = new ArrayList<>();
                    List<String> titleList = new ArrayList<>();
                    if (titleBeanList != null) {
                        for (NewsInfoBean infoBean : titleBeanList) {
                            // Null entries are skipped for both lists at once, so index i holds
                            // the fragment and the title of the same category.
                            if (infoBean != null) {
                                fragmentList.add(NormalNewListFragment.newInstance("YOUR_NEWS_APP_ID", infoBean.getCode()));
                                titleList.add(infoBean.getName());
                            }
                        }
                    }
                    // With no configured categories, both lists are empty and the pager gets an
                    // adapter with no pages.
                    pagerAdapter = new NewsViewPagerAdapter(fragmentManager, fragmentList, titleList);
                    viewPager.setAdapter(pagerAdapter);
                    CommonNavigator commonNavigator = new CommonNavigator(itemView.getContext());
                    NewsTabNavigatorAdapter navigatorAdapter = new NewsTabNavigatorAdapter(titleList);
                    // Tapping a tab title moves the pager to the page at the same index.
                    navigatorAdapter.setOnTabClickListener(new NewsTabNavigatorAdapter.OnTabClickListener() {
                        @Override
                        public void onTabClick(View v, int position) {
                            viewPager.setCurrentItem(position);
                        }
                    });
                    commonNavigator.setAdapter(navigatorAdapter);
                    tabIndicator.setNavigator(commonNavigator);
                    IndicatorHelper.bind(tabIndicator, viewPager);
                    // Keeps as many pages alive on each side as there are categories, so switching
                    // tabs does not recreate fragments; for example, 6 categories give a limit of
                    // 6.
                    viewPager.setOffscreenPageLimit(fragmentList.size());
                }
            } else {
                // Once built, the category list is not read again; the existing adapter is only
                // told that its data may have changed.
                pagerAdapter.notifyDataSetChanged();
            }

        }
    }

    public void setFragmentProvider(FragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public interface FragmentProvider {
        FragmentManager getFragmentManager();
    }

}
