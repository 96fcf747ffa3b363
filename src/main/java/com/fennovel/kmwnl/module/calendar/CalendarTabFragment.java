/*
 * Drives the calendar tab: it builds a fixed list of typed rows for CalendarTabAdapter inside a
 * ParentRecyclerView, then fills those rows from network calls (function lists, constellation
 * fortunes, weather) by finding rows by type and notifying their positions. Views are bound in
 * initView and listeners in initListener, and onViewCreated then sets up the list, status bar,
 * title date, date picker and first data loads. A CalendarDateEvent subscription routes date,
 * location and constellation changes back into the rows. The header swaps between a calendar title
 * and a news title depending on whether the list has scrolled into its nested child list, while
 * the inner ad configuration decides the floating and title ad images, refreshed on resume and
 * whenever the fragment is shown again.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationJuHeBean;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.fennovel.kmwnl.module.calendar.bean.WeatherJuHeBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.brarelor.baselib.widget.nestrecyclerview.ParentRecyclerView;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import adclick.AdManager;

import adconfig.AdConfigManager;

import api.ApiFactory;
import api.ConstellationApi;
import api.JuHeApiFactory;

import common.EventBus;
import common.ImageLoader;

import constellation.ConstellationHelper;

import date.CalendarDate;

import event.CalendarDateEvent;

import id.c0_2;
import id.x_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import location.LocationManager;

import log.Logger;

import manager.CalendarManager;

import model.CalendarItem;

import network.ApiResult;

import picker.DatePickerHelper;

import rb.b;

import tb.c_2;

import user.UserManager;

import weather.WeatherIconMapper;

public class CalendarTabFragment extends BaseFragment {

    public ParentRecyclerView recyclerView;
    public CalendarTabAdapter adapter;
    public ImageView todayIcon;
    public TextView dateTitle;
    public LinearLayout linearTitleDate;
    public DatePickerHelper datePicker;
    /**
     * Receives every network subscription started here; it is created in initView, so loadFuncList
     * and loadConstellation must not run before initView.
     */
    public b disposables;
    /**
     * Set by the float ad's close button; once true, updateFloatAd returns at once, so the float
     * ad stays hidden for the rest of this fragment instance even across resumes.
     */
    public boolean floatAdClosed;
    public RelativeLayout floatAdLayout;
    public ImageView floatAdCloseIcon;
    public ImageView floatAdImage;
    public ImageView titleAdImage;
    public RelativeLayout newsTitleLayout;
    public RelativeLayout calendarTitleLayout;
    public ImageView newsIcon;
    /**
     * Lets onResume skip a full rebind on the very first resume, because setupRecycler has just
     * bound fresh rows at that point.
     */
    public boolean firstResume = true;
    /**
     * Mirrors which header is shown: true while the news title is visible, written by the scroll
     * listener in setupRecycler.
     */
    public boolean titleVisible;
    public TextView newsBackTitle;
    public ImageView newsBackIcon;

    public static CalendarTabFragment newInstance() {
        return new CalendarTabFragment();
    }

    @Override

    public int getLayoutId() {
        return R.layout.fragment_tab_calendar;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        disposables = new b();
        recyclerView = view.findViewById(R.id.recycler_calendar);
        dateTitle = view.findViewById(R.id.tv_title_date);
        newsIcon = view.findViewById(R.id.tv_title_news);
        linearTitleDate = view.findViewById(R.id.linear_title_date);
        floatAdLayout = view.findViewById(R.id.rel_right_float);
        floatAdCloseIcon = view.findViewById(R.id.img_float_close);
        floatAdImage = view.findViewById(R.id.img_float);
        titleAdImage = view.findViewById(R.id.img_title_ad);
        todayIcon = view.findViewById(R.id.img_today);
        newsTitleLayout = view.findViewById(R.id.rel_news_title);
        calendarTitleLayout = view.findViewById(R.id.rel_calendar_title);
        newsBackTitle = view.findViewById(R.id.tv_title_news_back);
        newsBackIcon = view.findViewById(R.id.img_news_back);
        // The parent list asks this provider for the nested child list it should hand scrolling
        // to.
        recyclerView.setChildRecyclerViewProvider(new ParentRecyclerView.ChildRecyclerViewProvider() {
            @Override
            public ChildRecyclerView getChildRecyclerView() {
                ChildRecyclerView recrycler = null;
                try {
                    // The child list is looked for only in the last adapter position; if that row
                    // is not laid out or is not a NewsViewHolder, null is returned.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                    if (viewHolder instanceof NewsViewHolder) {
                        recrycler = ((NewsViewHolder) viewHolder).getCurrentRecycler();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return recrycler;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        todayIcon.setOnClickListener(this::onTodayClick);
        linearTitleDate.setOnClickListener(this::onDateTitleClick);
        // Both the back icon and the back title do the same thing: jump to the top of the list and
        // restore the calendar header, undoing what the scroll listener set.
        newsBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null checks cover clicks arriving before setupRecycler has created the
                // adapter.
                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0);
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);

                }


            }
        });
        newsBackTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0);
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);

                }
            }
        });
        // Every CalendarDateEvent posted on the bus, including the ones this fragment posts from
        // the date picker and the today button, ends up in handleWeatherEvent; onDestroyView
        // unregisters it.
        EventBus.getInstance().register(this, CalendarDateEvent.class, this::handleWeatherEvent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecycler must come first: loadFuncList and loadConstellation walk
        // adapter.getItems(), and the adapter is only created there.
        setupRecycler();
        setupStatusBar();
        refreshTitleDate();
        initDatePicker();
        loadConstellation(false);
        loadFuncList();
    }

    /**
     * getView() is null before the view exists or after it is destroyed; the check keeps
     * onHiddenChanged from touching a missing status bar view.
     */
    public final void setupStatusBar() {
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0f)
                    .init();

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final void setupRecycler() {
        adapter = new CalendarTabAdapter();
        // Change animations are turned off so the many notifyItemChanged calls with payloads
        // rebind rows in place instead of cross-fading them.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.initLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The outer field is named explicitly because the callback parameter recyclerView
                // shadows it.
                if (CalendarTabFragment.this.recyclerView.isScrolledToChild()) {
                    newsTitleLayout.setVisibility(View.VISIBLE);
                    calendarTitleLayout.setVisibility(View.GONE);
                    titleVisible = true;
                } else {
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);
                    titleVisible = false;

                }


            }
        });
        adapter.setNewsListener(new NewsViewHolder.FragmentProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }
        });
        // The row order is fixed here and later code finds rows by type, using their position in
        // this list as the adapter position. Type 1004 appears twice, so anything keyed on type
        // updates both rows.
        List<CalendarItem> list = new ArrayList<>();
        list.add(new CalendarItem().setType(1000));
        list.add(new CalendarItem().setType(1001));
        list.add(new CalendarItem().setType(1009));
        list.add(new CalendarItem().setType(1004));
        list.add(new CalendarItem().setType(1006));
        list.add(new CalendarItem().setType(1011));
        list.add(new CalendarItem().setType(1007));
        list.add(new CalendarItem().setType(1008));
        list.add(new CalendarItem().setType(1002));
        list.add(new CalendarItem().setType(1004));
        // The 1005 row is appended only when the home ad is enabled, so the list has either ten or
        // eleven rows and the last position differs between the two cases.
        if (AdConfigManager.getInstance().isHomeAdEnabled()) {
            list.add(new CalendarItem().setType(1005));
        }
        adapter.setData(list);
    }

    /**
     * Becoming visible again (for example when switching tabs) redoes the status bar setup and
     * both ad areas, because another screen may have changed the immersion bar or the ad config.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupStatusBar();
            updateTitleAds();
            updateFloatAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFloatAd();
        updateTitleAds();
        // On every resume after the first, all rows are rebound so data changed while away is
        // shown; on the first resume only the flag is cleared.
        if (!firstResume && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            firstResume = false;
        }


    }

    public final void updateFloatAd() {
        if (floatAdClosed) {
            return;
        }
        // A null list hides the float ad; otherwise the list is scanned for position "main_small",
        // and if several entries match, the last one wins.
        List<ADDataBean.InnerAd> list = AdConfigManager.getInstance().getInnerAds();
        if (list != null) {
            ADDataBean.InnerAd currentAd = null;
            for (ADDataBean.InnerAd innerAd : list
            ) {
                if (innerAd.getPosition().equals("main_small")) {
                    currentAd = innerAd;
                }
            }
            if (currentAd == null) {
                floatAdLayout.setVisibility(View.GONE);
            } else {
                floatAdLayout.setVisibility(View.VISIBLE);
                // The layout is made visible before the ad list is checked, so an entry with an
                // empty or null list leaves the layout visible with whatever image it had before.
                floatAdCloseIcon.setVisibility(View.VISIBLE);
                if (currentAd.getList() == null || currentAd.getList().size() <= 0) {
                    return;
                } else {
                    // Only the first ad of the entry is shown; an entry whose first image URL is
                    // empty hides the whole float layout.
                    ADDataBean.InnerListAd adBean = currentAd.getList().get(0);
                    if (TextUtils.isEmpty(adBean.getImg())) {
                        floatAdLayout.setVisibility(View.GONE);
                        return;
                    }
                    ImageLoader.load(floatAdImage, adBean.getImg());
                    // Click listeners are re-attached on each call, each closing over the current
                    // adBean, so a newer config replaces the earlier click target.
                    floatAdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("key_main_action", "非标广告点击");

                            MobclickAgent.onEvent(getContext(), "ad_small_img", map);
                            AdManager.getInstance().handleClick(adBean);
                        }
                    });
                    floatAdCloseIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("key_main_action", "非标广告关闭");

                            MobclickAgent.onEvent(getContext(), "ad_small_img", map);
                            // Closing hides the layout and sets floatAdClosed, which makes later
                            // updateFloatAd calls return before showing it again.
                            floatAdLayout.setVisibility(View.GONE);
                            floatAdClosed = true;
                        }
                    });
                }
            }
        } else {
            floatAdLayout.setVisibility(View.GONE);
        }


    }

    public final void updateTitleAds() {
        // A null or empty list hides both title ads; otherwise "main_left" feeds newsIcon and
        // "main_right" feeds titleAdImage, last match winning for each.
        List<ADDataBean.InnerAd> list = AdConfigManager.getInstance().getInnerAds();
        if (list != null && list.size() > 0) {
            ADDataBean.InnerAd currentTitleAd = null;
            ADDataBean.InnerAd currentNewsAd = null;
            for (ADDataBean.InnerAd innerAd : list
            ) {
                if (innerAd.getPosition().equals("main_left")) {
                    currentNewsAd = innerAd;
                } else if (innerAd.getPosition().equals("main_right")) {
                    currentTitleAd = innerAd;
                }
            }

            if (currentTitleAd == null) {
                titleAdImage.setVisibility(View.GONE);
            } else {
                titleAdImage.setVisibility(View.VISIBLE);
                // An entry with a null or empty list hides the right image; a first ad with an
                // empty image URL leaves it visible without loading a new image or listener.
                if (currentTitleAd.getList() != null && currentTitleAd.getList().size() > 0) {
                    ADDataBean.InnerListAd adBean = currentTitleAd.getList().get(0);
                    if (!TextUtils.isEmpty(adBean.getImg())) {

                        ImageLoader.loadCover(titleAdImage, adBean.getImg());
                        titleAdImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
                                map.put("key_main_action", "右边标题广告");

                                MobclickAgent.onEvent(getContext(), "ad_small_img", map);
                                AdManager.getInstance().handleClick(adBean);
                            }
                        });
                    }
                } else {
                    titleAdImage.setVisibility(View.GONE);
                }
            }

            // When the left entry exists but has no ads, neither branch runs and newsIcon keeps
            // its previous visibility.
            if (currentNewsAd == null) {
                newsIcon.setVisibility(View.GONE);
            } else if (currentNewsAd.getList() != null && currentNewsAd.getList().size() > 0) {
                newsIcon.setVisibility(View.VISIBLE);

                ADDataBean.InnerListAd adBean = currentNewsAd.getList().get(0);

                // This return only skips the image load and listener for the left ad; the right ad
                // has already been handled above.
                if (TextUtils.isEmpty(adBean.getImg())) {
                    return;
                } else {
                    ImageLoader.loadCover(newsIcon, adBean.getImg());
                    newsIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("key_main_action", "左边标题广告");

                            MobclickAgent.onEvent(getContext(), "ad_small_img", map);
                            AdManager.getInstance().handleClick(adBean);
                        }
                    });
                }
            }

        } else {
            titleAdImage.setVisibility(View.GONE);
            newsIcon.setVisibility(View.GONE);
        }
    }


    public final void loadFuncList() {
        // The request carries an empty JSON object as its body with a form-encoded content type;
        // the response is a map from section key to a list of FuncBean.
        x_2 parse = x_2.f("application/x-www-form-urlencoded; charset=utf-8");
        c0_2 requestBody = c0_2.c(parse, "{}");
        disposables.b(ApiFactory.getInstance().getApi().getFuncList(requestBody)
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ApiResult<Map<String, List<FuncBean>>>>() {
                    @Override
                    public void accept(ApiResult<Map<String, List<FuncBean>>> result) {
                        Logger.logInfo("ok :  " + result);

                        // A result counts only with code 2000 and non-null data; anything else
                        // leaves all rows unchanged.
                        if (result != null && result.code == 2000 && result.data != null) {
                            List<FuncBean> calendarList = result.data.get("main_lunar");
                            List<FuncBean> constllationList = result.data.get("main_constellation");
                            List<FuncBean> queryTab = result.data.get("main_query");
                            List<FuncBean> fotuneList = result.data.get("main_fortune");
                            List<FuncBean> scrollList = result.data.get("main_scroller_ad");
                            // index counts every row in the loop, so it equals the adapter
                            // position of the current item and is passed to notifyItemChanged.
                            int index = 0;
                            for (CalendarItem item : adapter.getItems()
                            ) {

                                // Each row type is paired with one key: 1001 with main_lunar, 1002
                                // with main_constellation, 1006 with main_fortune, 1007 with
                                // main_query and 1011 with main_scroller_ad. A key missing from
                                // the map leaves its row untouched.
                                if (item.getType() == 1001) {
                                    if (calendarList != null) {
                                        item.setFuncList(calendarList);
                                        adapter.notifyItemChanged(index, item);
                                    }
                                } else if (item.getType() == 1002) {
                                    if (constllationList != null) {
                                        item.setFuncList(constllationList);
                                        adapter.notifyItemChanged(index, item);
                                    }
                                } else if (item.getType() == 1006) {
                                    if (fotuneList != null) {
                                        item.setFuncList(fotuneList);
                                        adapter.notifyItemChanged(index, item);
                                    }
                                } else if (item.getType() == 1007) {
                                    if (queryTab != null) {
                                        item.setFuncList(queryTab);
                                        adapter.notifyItemChanged(index, item);
                                    }
                                } else if (item.getType() == 1011) {
                                    if (scrollList != null) {
                                        item.setFuncList(scrollList);
                                        adapter.notifyItemChanged(index, item);
                                    }
                                }
                                index++;


                            }
                        }
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request is only logged; rows keep whatever function lists they
                        // had.
                        Logger.logInfo("error :  " + throwable.getMessage());
                    }
                }));
    }

    /**
     * A null title date leaves the previous text in place.
     */
    public final void refreshTitleDate() {
        String date = CalendarManager.getInstance().getTitleDate();
        if (date != null) {
            dateTitle.setText(date);
        }

    }

    /**
     * The today button shows only when the selected date is not today, giving a way back.
     */
    public final void refreshTodayIcon() {
        boolean isToday = CalendarManager.getInstance().isToday();
        todayIcon.setVisibility(isToday ? View.GONE : View.VISIBLE);
    }

    public final void initDatePicker() {
        datePicker = new DatePickerHelper();
        datePicker.setListener(new DatePickerHelper.DatePickerListener() {
            @Override
            public void onDatePicked(CalendarDate date) {
                // A picked date is stored in CalendarManager and then broadcast, so
                // handleWeatherEvent and any other subscriber read the new date from there.
                CalendarManager.getInstance().setSelectedDate(date);
                EventBus.getInstance().post(new CalendarDateEvent(2));
            }
        });
    }

    /**
     * The constellation used is chosen in order of increasing priority: the default, then the
     * selected date's sign, then the user's birthday sign. With refresh true only the default is
     * used, skipping both overrides.
     */
    public final void loadConstellation(Boolean refresh) {
        String defConstellation = ConstellationHelper.getInstance().getDefaultConstellation();
        if (!refresh) {

            CalendarDate calendarDate = CalendarManager.getInstance().getSelectedDate();
            if (calendarDate != null) {
                defConstellation = ConstellationHelper.getInstance().getConstellationName(calendarDate.getCalendar());
            }

            if (UserManager.getInstance().hasBirthday()
            ) {

                // Birthday wins over the selected date, since it is applied last; if it cannot be
                // parsed, parseDate returns the current time and today's sign is used.
                Calendar birthCalendar = parseDate(UserManager.getInstance().getBirthday());
                defConstellation = ConstellationHelper.getInstance().getConstellationName(birthCalendar);
            }
        }
        // Four independent requests go out with the same query name; their results can arrive in
        // any order.
        String queryName = ConstellationHelper.getInstance().getConstellationBean(defConstellation).getQueryName();
        ConstellationApi api = JuHeApiFactory.getInstance().getConstellationApi();
        disposables.b(api.getDayFortune("YOUR_JUHE_CONSTELLATION_KEY", queryName, "today")
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ConstellationJuHeBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean constellationJuHeBean) {
                        // Only a result code of "200" together with error_code 0 is accepted; the
                        // today result alone also triggers a row refresh through
                        // refreshConstellation.
                        if (constellationJuHeBean != null && constellationJuHeBean.getResultcode().equals("200") && constellationJuHeBean.getError_code() == 0) {
                            ConstellationHelper.getInstance().setTodayFortune(constellationJuHeBean);
                            refreshConstellation(constellationJuHeBean);
                        }
                    }
                }, CalendarTabFragment::onConstellationTodayError));

        disposables.b(api.getDayFortune("YOUR_JUHE_CONSTELLATION_KEY", queryName, "tomorrow")
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ConstellationJuHeBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean constellationJuHeBean) {
                        // Tomorrow, week and month results are only stored in ConstellationHelper
                        // and do not refresh any row here.
                        if (constellationJuHeBean != null && constellationJuHeBean.getResultcode().equals("200") && constellationJuHeBean.getError_code() == 0) {
                            ConstellationHelper.getInstance().setTomorrowFortune(constellationJuHeBean);
                        }
                    }
                }, CalendarTabFragment::onConstellationTomorrowError));

        disposables.b(api.getWeekFortune("YOUR_JUHE_CONSTELLATION_KEY", queryName, "week")
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ConstellationJuHeBean.JuHeWeekBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean.JuHeWeekBean juHeConsBean) {
                        if (juHeConsBean != null && juHeConsBean.getResultcode().equals("200") && juHeConsBean.getError_code() == 0) {
                            ConstellationHelper.getInstance().setWeekFortune(juHeConsBean);
                        }
                    }
                }, CalendarTabFragment::onConstellationWeekError));

        disposables.b(api.getMonthFortune("YOUR_JUHE_CONSTELLATION_KEY", queryName, "month")
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ConstellationJuHeBean.JuHeMonthBean>() {
                    @Override
                    public void accept(ConstellationJuHeBean.JuHeMonthBean juHeMonthBean) {
                        if (juHeMonthBean != null && juHeMonthBean.getResultcode().equals("200") && juHeMonthBean.getError_code() == 0) {
                            ConstellationHelper.getInstance().setMonthFortune(juHeMonthBean);
                        }

                    }
                }, CalendarTabFragment::onConstellationMonthError));
    }

    /**
     * Rows with type 1002 are rebound with the item as payload so they read the fortune just
     * stored; a null bean notifies nothing, because the check is inside the loop.
     */
    public final void refreshConstellation(ConstellationJuHeBean juHeConsBean) {

        int i = 0;
        for (CalendarItem item : adapter.getItems()) {
            if (item.getType() == 1002 && juHeConsBean != null) {
                adapter.notifyItemChanged(i, item);
            }
            i++;
        }
    }

    /**
     * The four error handlers log the same message with the same tag, so a logged failure does not
     * tell which of the four requests failed.
     */
    public static void onConstellationMonthError(Throwable throwable) {
        Logger.logError("FetchCalendar", "Error:" + throwable.getMessage());

    }

    public static void onConstellationWeekError(Throwable throwable) {
        Logger.logError("FetchCalendar", "Error:" + throwable.getMessage());

    }

    public static void onConstellationTomorrowError(Throwable throwable) {
        Logger.logError("FetchCalendar", "Error:" + throwable.getMessage());

    }

    public static void onConstellationTodayError(Throwable throwable) {
        Logger.logError("FetchCalendar", "Error:" + throwable.getMessage());

    }

    /**
     * Parses a birthday string with the pattern yyyy年MM月dd in the default locale.
     */
    public final Calendar parseDate(String dateStr) {

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");

        try {
            Date parse = format.parse(dateStr);


            calendar.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Handles three kinds of date event: a constellation refresh reloads fortunes with the default
     * sign, a location update fetches weather, and any other event refreshes the title date, today
     * icon and payload 1 on all rows.
     */
    private void handleWeatherEvent(CalendarDateEvent event) {
        if (event.isConstellationRefresh()) {
            loadConstellation(true);
        } else if (event.isLocationUpdate()) {
            String city = LocationManager.getInstance().getValue("city");
            String distirct = LocationManager.getInstance().getValue("district");
            // A non-empty district overrides the city as the place to look up, for example
            // district set and city set gives the district.
            if (!TextUtils.isEmpty(distirct)) {
                city = distirct;
            }

            // No city code for the place means weather cannot be requested, so every type 1001 row
            // is cleared and marked as in error right away.
            String cityCode = WeatherIconMapper.getCityCode(city);

            if (TextUtils.isEmpty(cityCode)) {
                int i = 0;
                List<CalendarItem> list = adapter.getItems();
                for (CalendarItem item : list) {
                    if (item.getType() == 1001) {
                        item.setWeather(null);
                        item.setError(true);
                        adapter.notifyItemChanged(i, item);
                    }
                    i++;
                }
            } else {
                disposables.b(JuHeApiFactory.getInstance().getWeatherApi()
                        .getWeather("YOUR_JUHE_WEATHER_KEY", cityCode)
                        .p(ic.a_2.c())
                        .f(pb.b.c())
                        .l(new c_2<WeatherJuHeBean>() {
                            @Override
                            public void accept(WeatherJuHeBean weatherJuHeBean) {
                                int i = 0;
                                for (CalendarItem item : adapter.getItems()) {
                                    if (item.getType() == 1001) {
                                        // A null response or a non-zero error code is treated like
                                        // a failure: the weather is cleared and the row marked as
                                        // in error; otherwise the weather is stored and the error
                                        // flag reset.
                                        if (weatherJuHeBean == null || weatherJuHeBean.getError_code() != 0) {
                                            item.setWeather(null);
                                            item.setError(true);
                                        } else {
                                            item.setWeather(weatherJuHeBean);
                                            item.setError(false);
                                        }
                                        adapter.notifyItemChanged(i, item);
                                    }
                                    i++;


                                }

                            }
                        }, this::clearWeatherOnError));
            }
            // The location manager is released on both paths right after the request is started,
            // without waiting for the weather result.
            LocationManager.getInstance().release(getActivity());
        } else {
            refreshTitleDate();
            refreshTodayIcon();
            if (adapter != null) {
                // adapter may still be null if an event arrives before setupRecycler has run.
                adapter.notifyPayload(1);
            }

        }
    }

    /**
     * Same clearing as the missing city code case: each type 1001 row loses its weather and shows
     * the error state.
     */
    private void clearWeatherOnError(Throwable throwable) {

        int i = 0;
        List<CalendarItem> list = adapter.getItems();
        for (CalendarItem item : list) {
            if (item.getType() == 1001) {
                item.setWeather(null);
                item.setError(true);
                adapter.notifyItemChanged(i, item);
            }

            i++;
        }
    }

    private void onTodayClick(View view) {
        // Resets CalendarManager to today, updates the title at once, then posts an event so other
        // subscribers follow the reset date.
        CalendarManager.getInstance().reset();
        refreshTitleDate();
        EventBus.getInstance().post(new CalendarDateEvent(3));
    }

    private void onDateTitleClick(View view) {
        // The picker opens at the currently selected date; the analytics event is sent even when
        // datePicker has not been created.
        if (datePicker != null) {
            datePicker.show(getActivity(), CalendarManager.getInstance().getSelectedDate());
        }
        Map<String, String> map = new HashMap<>();

        map.put("key_main_action", "筛选日期");

        MobclickAgent.onEvent(getContext(), "id_main", map);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // disposables is only created in initView, so the check covers detaching before the view
        // was ever built.
        if (disposables != null) {
            disposables.c();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching rows and views that are being torn
        // down; the CalendarManager reset also makes the next view start from today.
        EventBus.getInstance().unregister(this);
        CalendarManager.getInstance().reset();
        adapter.release();
    }


}
