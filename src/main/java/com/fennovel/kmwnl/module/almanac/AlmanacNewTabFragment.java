/*
 * Hosts a two-page pager, with an almanac page and a constellation page, under a TabLayout whose
 * custom TextView tabs are restyled when selected. A "back to today" image is shown or hidden
 * using CalendarManager.isTodayHidden, and it is refreshed on DateChangeEvent and TabChangeEvent
 * received from EventBus. Clicking it resets the calendar to today and posts a DateChangeEvent,
 * while an incoming TabChangeEvent switches the pager page. initListener uses todayImage, so it
 * depends on initView having bound it first, and the event subscriptions are dropped again in
 * onDetach.
 */
package com.fennovel.kmwnl.module.almanac;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.constellation.ConstellationTabFragment;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

import event.DateChangeEvent;
import event.TabChangeEvent;
import event.TabSelectEvent;
import manager.CalendarManager;
import bus.EventBus;
import function.EventConsumer;

/**
 * 黄历 , 运势 的页面
 */

public class AlmanacNewTabFragment extends BaseFragment {

    public ImageView todayImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Indexed by tab position, so its length must match the loop bound in initView and
     * TabPagerAdapter.getCount, both 2.
     */
    public final String[] titles = new String[]{"黄历", "运势"};
    public int selectedColor;
    public int unselectedColor;
    //当页面选中的响应,回调
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 在onResume的时候
     */
    public final void refreshData() {
    }


    /**
     * 刷新回到今天按钮的显示
     */
    public final void refreshToday() {
        // The image is GONE when CalendarManager reports hidden and VISIBLE otherwise.
        boolean hidden = CalendarManager.getInstance().isTodayHidden();
        this.todayImage.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac_and_constellation;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        //初始化view
        ImageView adButton = rootView.findViewById(R.id.img_title_ad);
        //回到今天按钮
        this.todayImage = rootView.findViewById(R.id.img_today);
        this.tabLayout = rootView.findViewById(R.id.tab_new_almanac);
        // The adapter uses the child fragment manager, so this fragment owns the pages.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        this.viewPager = rootView.findViewById(R.id.vp_tab_almanac);
        // 设置了page中的内容
        this.viewPager.setAdapter(new TabPagerAdapter(this.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        //选中颜色
        this.selectedColor = getResources().getColor(R.color.white);
        //未选中 颜色
        this.unselectedColor = getResources().getColor(R.color.gainsboro);

        // setupWithViewPager creates the tabs from the pager adapter, so it must come before
        // initTab, which gets tabs with getTabAt. Both colours are read first because initTab uses
        // them.
        this.tabLayout.setupWithViewPager(this.viewPager);
        //初始化tab
        for (int i = 0; i < 2; i++) {
            // initTab gives tab 0 the selected style itself, because the pager starts at page 0
            // and the selection listener below is not attached yet.
            initTab(i);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on initTab having set a TextView as the custom view; without
                // one, view is null and setTextSize throws. Size unit 2 is
                // TypedValue.COMPLEX_UNIT_SP, so the selected tab is 16sp and the others are 14sp.
                TextView view = (TextView) tab.getCustomView();
                view.setTextSize(2, 16);
                view.setTextColor(selectedColor);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setTextSize(2, 14);
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view.setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        this.viewPager.addOnPageChangeListener(pageChangeListener);



    }


    @Override
    public void initListener() {
        // Both subscriptions use this as the subscriber key, which onDetach passes to unregister.
        super.initListener();

        //时间更改,刷新回到今天按钮
        EventBus.getDefault().subscribe(this, DateChangeEvent.class, event -> onTodayEvent(event));
        //当点击今日回到今天
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset must come before refreshToday so that isTodayHidden reports the state
                // after the reset. Other DateChangeEvent subscribers learn of the change through
                // the post.
                CalendarManager.getInstance().resetToToday();
                refreshToday();
                EventBus.getDefault().post(new DateChangeEvent(2));
            }
        });
        //选中相应的页面
        EventBus.getDefault().subscribe(this, TabChangeEvent.class, new EventConsumer<TabChangeEvent>() {
            @Override
            public void accept(TabChangeEvent event) {
                // The today button is refreshed even when the event is null.
                refreshToday();
                if (event == null) {
                    return;
                }
                // Only the exact name "tab_almanac" selects page 0 and posts a TabSelectEvent. Any
                // other name selects page 1, and a null tabName throws.
                if (event.tabName.equals("tab_almanac")) {
                    viewPager.setCurrentItem(0);
                    EventBus.getDefault().post(new TabSelectEvent(1));
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }


    /**
     * 响应当前的 date改变的情况下
     */
    private void onTodayEvent(DateChangeEvent event) {
        // Ignores null events. The button is refreshed for every other event.
        if (event == null) {
            return;
        }
        //改变当前的回到今天的状态
        this.refreshToday();
    }


    public final void initTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // A new TextView replaces the default tab view, and the tab listener relies on it to
        // restyle the tab.
        TextView textView = new TextView(getActivity());//新建一个view来显示我们的tab内容
        textView.setText(titles[position]);//tab显示的名字
        textView.setGravity(Gravity.CENTER);
        // Position 0 starts in the selected style (16sp, selectedColor), matching the pager's
        // first page. Unit 2 is sp.
        textView.setTextSize(2, position == 0 ? 16 : 14);//设置tab的字体大小
        textView.setTextColor(position == 0 ? selectedColor : unselectedColor);//设置tab的字体颜色
        textView.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tab.setCustomView(textView);//设置tab为textView
    }


    //当activity创建完成之后
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initStatusBar();
    }

    //当fragment与activity分离
    @Override
    public void onDetach() {
        super.onDetach();

        // viewPager is null when initView never ran.
        if (this.viewPager != null) {
            viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 当隐藏修改
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again restyles the status bar, because another screen may have
        // changed it while this one was hidden.
        if (!hidden) {
            this.initStatusBar();
            //重新显示时刷新
            this.refreshData();
        }
    }

    /**
     * 当页面恢复的时候
     */
    @Override
    public void onResume() {
        super.onResume();
        //加载更新数据
        this.refreshData();
    }


    public final void initStatusBar() {
        // getView() is null before the view is created or after it is destroyed, so the status bar
        // is styled only while the layout exists.
        if (!(getView() == null)) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.0f)
                    .init();
        }
    }

    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Only position 0 gives an almanac page; position 1 gives a constellation page. A new
            // fragment is created each time the pager asks for a page.
            if (position == 0) {
                return AlmanacTabFragment.newInstance();
            }
            return ConstellationTabFragment.newInstance();

        }

        @Override
        public int getCount() {
            // Has to agree with the length of titles and the initTab loop in initView.
            return 2;
        }
    }


}
