/*
 * Shows a constellation's fortune across four pager tabs (today, tomorrow, week, month) under a
 * header with its icon, name and a text summary. onCreate injects tag from the route extras,
 * builds the views and the pager, and fills the header for page 0; each later page change redraws
 * the header. Tapping the name opens a picker whose choice replaces tag and starts four network
 * requests. Their results are stored in the ConstellationHelper singleton, where the header and
 * fragments read them, and only the today response triggers a redraw. Request subscriptions go
 * into one holder that is cleared in onDestroy.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import api.ApiClient;
import api.ApiService;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

import picker.ConstellationPicker;

import constellation.ConstellationHelper;
import constellation.ConstellationInfo;

import router.ARouterManager;

import resource.ResourceHolder;

import consumer.EventConsumer;

import ui.UiSchedulers;

import worker.WorkerSchedulers;

/**
 * The router opens this screen by this path, and tag arrives as an extra that the generated
 * injector reads.
 */
@Route(path = "/wnl/constellation")
public class ConstellationActivity extends BaseActivity {
    /**
     * Constellation key passed to ConstellationHelper.getInfo; it stays null when no extra is
     * given, and then fetchConstellation sends nothing.
     */
    @Autowired
    public String tag;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ConstellationTodayFragment todayFragment;
    public ConstellationTodayFragment tomorrowFragment;
    public ConstellationPageFragment weekPageFragment;
    public ConstellationPageFragment monthPageFragment;
    /**
     * Pager pages in tab order: today, tomorrow, week, month. The same list goes to the adapter,
     * so its order must match the titles list built in onCreate.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    /**
     * Collects every request subscription made by fetchConstellation; it is created in onCreate
     * and cleared in onDestroy.
     */
    public ResourceHolder disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills @Autowired fields such as tag; doing this first puts the extra's value in place
        // before the views and header are built.
        ARouterManager.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        disposables = new ResourceHolder();
        setContentView(R.layout.activity_constellation);
        bindViews();
        setupStatusBar();
        bindListeners();
        // Tab titles for today's, tomorrow's, this week's and this month's fortune, in the same
        // order as the fragments added below.
        List<String> list = new ArrayList<>();
        list.add("今日运势");
        list.add("明日运势");
        list.add("本周运势");
        list.add("本月运势");
        fragments.clear();
        // The int passed to each fragment is its type, not its page position. Today gets 0 and
        // tomorrow 1, while the week page (position 2) gets 3 and the month page (position 3) gets
        // 2. ConstellationPageFragment reads 3 as week and anything else as month.
        monthPageFragment = ConstellationPageFragment.newInstance(2);
        weekPageFragment = ConstellationPageFragment.newInstance(3);
        todayFragment = ConstellationTodayFragment.newInstance(0);
        tomorrowFragment = ConstellationTodayFragment.newInstance(1);
        fragments.add(todayFragment);
        fragments.add(tomorrowFragment);
        fragments.add(weekPageFragment);
        fragments.add(monthPageFragment);
        viewPager.setAdapter(new ConstellationAdapter(getSupportFragmentManager(), fragments, list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Redraws the header for the newly selected page; pages 2 and 3 get empty summary
            // text.
            public void onPageSelected(int position) {
                updateDescription(position);
            }
        });
        // Runs after setAdapter so the tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // The listener fires only on later page changes, so the header for the first page is drawn
        // here.
        updateDescription(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Releases the subscriptions collected by fetchConstellation when the screen goes
            // away.
            disposables.clear();
        }
    }

    /**
     * Draws under a transparent status bar, using the layout's status-bar placeholder view and
     * light status-bar text.
     */
    public final void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * Requests today's, tomorrow's, weekly and monthly fortune for the current tag as four
     * independent calls. Each call runs on a background scheduler and delivers its result on the
     * main thread, so results can arrive in any order. A response is stored in ConstellationHelper
     * only when its resultcode is "200" and its error_code is 0. Any other response is dropped,
     * and errors are only logged.
     */
    public final void fetchConstellation() {
        // Without a tag there is nothing to look up, so no request is sent.
        if (tag == null) {
            return;
        }
        // The service is queried by the constellation's display name from ConstellationHelper, not
        // by the tag itself.
        String info = ConstellationHelper.getInstance().getInfo(tag).getName();
        ApiService api = ApiClient.getInstance().getApiService();
        disposables.add(api.getDayFortune("YOUR_JUHE_API_KEY", info, "today")
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new EventConsumer<ConstellationJuHeBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean juHeBean) {
                        if (juHeBean == null) {
                            return;
                        }
                        if (juHeBean.getResultcode().equals("200") && juHeBean.getError_code() == 0) {
                            ConstellationHelper.getInstance().setTodayBean(juHeBean);
                            // Only this callback touches the UI: once today's data is stored, both
                            // day fragments and the page 0 header are redrawn.
                            refreshTodayFragments();
                        }
                    }
                }, throwable -> Logger.d("FetchCalendar", "Error:" + throwable.getMessage())));
        disposables.add(api.getDayFortune("YOUR_JUHE_API_KEY", info, "tomorrow")
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new EventConsumer<ConstellationJuHeBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean juHeBean) {
                        if (juHeBean == null) {
                            return;
                        }
                        if (juHeBean.getResultcode().equals("200") && juHeBean.getError_code() == 0) {
                            // Stored without a redraw; the page 1 header text picks it up on the
                            // next updateDescription(1).
                            ConstellationHelper.getInstance().setTomorrowBean(juHeBean);
                        }
                    }
                }, throwable -> Logger.d("FetchCalendar", "Error:" + throwable.getMessage())));
        disposables.add(api.getWeekFortune("YOUR_JUHE_API_KEY", info, "week")
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new EventConsumer<ConstellationJuHeBean.JuHeWeekBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean.JuHeWeekBean juHeBean) {
                        if (juHeBean == null) {
                            return;
                        }
                        if (juHeBean.getResultcode().equals("200") && juHeBean.getError_code() == 0) {
                            // Stored without a redraw; ConstellationPageFragment reads it when its
                            // view is created.
                            ConstellationHelper.getInstance().setWeekBean(juHeBean);
                        }
                    }
                }, throwable -> Logger.d("FetchCalendar", "Error:" + throwable.getMessage())));

        disposables.add(api.getMonthFortune("YOUR_JUHE_API_KEY", info, "month")
                .subscribeOn(WorkerSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new EventConsumer<ConstellationJuHeBean.JuHeMonthBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean.JuHeMonthBean juHeBean) {
                        if (juHeBean == null) {
                            return;
                        }
                        if (juHeBean.getResultcode().equals("200") && juHeBean.getError_code() == 0) {
                            // Stored without a redraw; the month page reads it when its view is
                            // created.
                            ConstellationHelper.getInstance().setMonthBean(juHeBean);
                        }
                    }
                }, throwable -> Logger.d("FetchCalendar", "Error:" + throwable.getMessage())));
    }

    /**
     * Looks up views in activity_constellation. It must run after setContentView and before
     * bindListeners, which uses backButton and nameView.
     */
    public final void bindViews() {
        backButton = (ImageView) this.findViewById(R.id.img_back);
        tabLayout = (TabLayout) this.findViewById(R.id.tb_layout_constellation);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager_constellation);
        iconView = (ImageView) this.findViewById(R.id.img_icon);
        nameView = (TextView) this.findViewById(R.id.tv_name);
        descView = (TextView) this.findViewById(R.id.tv_desc);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a fresh picker on each tap. The chosen tag replaces the current one and
                // triggers a refetch, and the header's name and icon follow once the today
                // response reaches updateDescription(0).
                ConstellationPicker picker = new ConstellationPicker();
                picker.show(ConstellationActivity.this, new ConstellationPicker.Listener() {
                    @Override
                    public void onSelected(String tag) {
                        ConstellationActivity.this.tag = tag;
                        fetchConstellation();
                    }
                });
            }
        });
    }

    /**
     * Fills the header for the given page. The icon and name come from the current tag's
     * ConstellationInfo and are skipped when there is none. For pages 0 and 1 the summary text
     * comes from the stored day data; missing data or any other page leaves the text empty.
     */
    public final void updateDescription(int page) {
        ConstellationInfo info = ConstellationHelper.getInstance().getInfo(tag);
        if (info != null) {
            // An icon id of 0 or below counts as absent and leaves the previous image in place.
            if (info.getIconRes() > 0)
                iconView.setImageResource(info.getIconRes());
            if (!TextUtils.isEmpty(info.getName()))
                nameView.setText(info.getName());
        }
        if (page == 0) {
            ConstellationJuHeBean juHeBean = ConstellationHelper.getInstance().getTodayBean();
            if (juHeBean == null) {
                descView.setText("");
                return;
            }
            // Six lines, and the first three values are shown as percentages: a love value of 80,
            // for example, makes the first line end in "80%".
            String text = "爱情指数: " + juHeBean.getLove() + "%\n" +
                    "健康指数: " + juHeBean.getHealth() + "%\n" +
                    "财运指数: " + juHeBean.getMoney() + "%\n" +
                    "幸运颜色: " + juHeBean.getColor() + "\n" +
                    "幸运数字: " + juHeBean.getNumber() + "\n" +
                    "速配星座: " + juHeBean.getQFriend();
            descView.setText(text);
        } else if (page == 1) {
            ConstellationJuHeBean juHeBean = ConstellationHelper.getInstance().getTomorrowBean();
            if (juHeBean == null) {
                descView.setText("");
                return;
            }
            String text = "爱情指数: " + juHeBean.getLove() + "%\n" +
                    "健康指数: " + juHeBean.getHealth() + "%\n" +
                    "财运指数: " + juHeBean.getMoney() + "%\n" +
                    "幸运颜色: " + juHeBean.getColor() + "\n" +
                    "幸运数字: " + juHeBean.getNumber() + "\n" +
                    "速配星座: " + juHeBean.getQFriend();
            descView.setText(text);
        } else {
            descView.setText("");
        }
    }

    /**
     * Called after today's data arrives. It refreshes both day fragments and redraws the header
     * text for page 0.
     */
    public final void refreshTodayFragments() {
        tomorrowFragment.refreshData();
        todayFragment.refreshData();
        updateDescription(0);
    }

    /**
     * Serves the fragments list to the pager. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach the resumed state, and the state adapter may destroy off-screen pages and
     * later ask getItem for them again.
     */
    public static class ConstellationAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;

        public ConstellationAdapter(@NonNull FragmentManager fm, List<Fragment> fragment, List<String> title) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragment;
            this.titles = title;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when titles is null or shorter than the page count, for
            // example position 4 with four titles.
            return (titles != null && titles.size() > position) ? titles.get(position) : "";
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list, which holds four pages here.
            return fragments != null ? fragments.size() : 0;
        }
    }
}
