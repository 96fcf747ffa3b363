/*
 * Shows the almanac tab as a RecyclerView with four fixed rows, typed 1001, 1005, 1006 and 1007,
 * and fills the 1006 and 1007 rows from a server request made once the view is built.
 * onViewCreated calls initView, which creates the adapter, seeds the rows and then starts the
 * request whose callback walks those same rows. EventBus events keep it in step with the shared
 * CalendarManager: data changes redraw the list, and non-silent date changes toggle the
 * back-to-today button. Showing the fragment again refreshes the status bar and title ad and
 * scrolls to the top; destroying the view resets the calendar to today.
 */
package com.fennovel.kmwnl.module.almanac;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.FuncBean;
import com.brarelor.adshell.http.ADDataBean;
import com.brarelor.baselib.base.mvp.BaseMvpFragment;
import com.brarelor.xhwnl.R;
import com.umeng.analytics.MobclickAgent;

import aa.ApiResponse;
import f8.DataChangeEvent;
import f8.DateChangeEvent;
import h8.ApiClient;
import i8.CalendarManager;
import id.c0_2;
import id.x_2;
import k8.AlmanacTabPresenter;
import na.EventBus;
import na.ImageLoader;
import rb.b;
import t9.AdManager;
import tb.c_2;
import u9.AdCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ha.Logger;

public class AlmanacTabFragment extends BaseMvpFragment<AlmanacTabPresenter> {

    public ImageView imgTitleAd;

    public ImageView imgToday;

    public RecyclerView recyclerAlmanac;

    /**
     * Created in findViews; the subscription from loadFuncData is passed to it, and holder.c() is
     * called in onDestroyView.
     */
    public b holder;

    public AlmanacTabAdapter adapter;

    public static AlmanacTabFragment newInstance() {
        return new AlmanacTabFragment();
    }

    /**
     * Logs the analytics event "ad_small_img" with a single key/value pair before handing the
     * clicked list item to AdManager.
     */
    private void onTitleAdClick(ADDataBean.InnerListAd ad, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("黄页", "标题广告");
        MobclickAgent.onEvent(getContext(), "ad_small_img", map);

        AdManager.getInstance().handleAdClick(ad);
    }

    /**
     * Null or unchanged events are ignored; a real change redraws every row, not just the function
     * rows.
     */
    private void onDataChanged(DataChangeEvent eventData) {
        if (eventData != null && eventData.isChanged()) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Silent date changes leave the today button as it is.
     */
    private void onDateChanged(DateChangeEvent event) {
        if (event != null && !event.isSilent()) {
            updateTodayVisibility();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }

    @Override
    public void findViews(View view) {
        super.findViews(view);

        holder = new b();

        imgTitleAd = view.findViewById(R.id.img_title_ad);

        imgToday = view.findViewById(R.id.img_today);

        recyclerAlmanac = view.findViewById(R.id.recycler_almanac);
    }

    @Override
    public void initListener() {
        super.initListener();

        EventBus.getInstance().observe(getLifecycle(), DataChangeEvent.class, (event) -> {
            onDataChanged(event);
        });

        EventBus.getInstance().observe(this, DateChangeEvent.class, event -> {
            onDateChanged(event);
        });

        // Moves the shared calendar to today, hides this button at once, then posts
        // DateChangeEvent(2) so other observers pick up the new date.
        imgToday.setOnClickListener(v -> {
            CalendarManager.getInstance().backToToday();
            updateTodayVisibility();
            EventBus.getInstance().post(new DateChangeEvent(2));
        });
    }

    public final void setStatusBar() {
        // Before the view exists or after it is destroyed, getView() is null and the call does
        // nothing.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.0f)
                    .init();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        holder.c();

        // Resets the shared CalendarManager selection every time this view is torn down, so a past
        // date picked in this tab does not persist.
        CalendarManager.getInstance().backToToday();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the shown transition does work; the title ad is refreshed here and not in
        // onViewCreated.
        if (!hidden) {

            setStatusBar();

            updateTitleAd();

            if (recyclerAlmanac != null) {
                recyclerAlmanac.scrollToPosition(0);
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStatusBar();

        initView();
    }

    public final void loadFuncData() {
        // The request body is the literal "{}" paired with the form-urlencoded content type
        // string.
        String data = "{}";
        c0_2 body = c0_2.c(x_2.f("application/x-www-form-urlencoded; charset=utf-8"), data);
        holder.b(ApiClient.getInstance().getApi().getAlmanacFuncs(body)
                .p(ic.a_2.c())
                .f(pb.b.c())
                .l(new c_2<ApiResponse<Map<String, List<FuncBean>>>>() {

                    @Override
                    public void accept(ApiResponse<Map<String, List<FuncBean>>> mapApiResponse) {
                        // Any other code, a null response or null data is ignored, and the
                        // function rows keep whatever items they had.
                        if (mapApiResponse != null && mapApiResponse.code == 2000
                                && mapApiResponse.data != null) {
                            List<FuncBean> mainQuery = mapApiResponse.data.get("main_query");
                            List<FuncBean> almanacRemind = mapApiResponse.data.get("almanac_remind");
                            Logger.log("黄历  ok :  " + almanacRemind);
                            int pos = 0;
                            // pos counts every row so it matches the adapter position; with the
                            // order from initItems, type 1006 is at position 2 and 1007 at
                            // position 3, and each changed row passes itself as the payload. A key
                            // missing from the response leaves that row untouched.
                            for (AlmanacTabAdapter.AlmanacTabData data : adapter.getData()) {
                                if (data.getType() == 1006) {
                                    if (mainQuery != null) {
                                        data.setItems(mainQuery);
                                        adapter.notifyItemChanged(pos, data);
                                    }
                                } else if (data.getType() == 1007) {
                                    if (almanacRemind != null) {
                                        data.setItems(almanacRemind);
                                        adapter.notifyItemChanged(pos, data);
                                    }
                                }
                                pos++;
                            }
                        }
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; the rows are not changed or retried.
                        Logger.log("error :  " + throwable.getMessage());
                    }
                }));

    }

    /**
     * The adapter must exist before initItems, which drops its list when adapter is null, and
     * before loadFuncData, whose callback iterates adapter.getData().
     */
    public final void initView() {
        recyclerAlmanac.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlmanacTabAdapter();
        recyclerAlmanac.setAdapter(adapter);

        initItems();


        loadFuncData();
    }

    @Override
    public AlmanacTabPresenter createPresenter() {
        return new AlmanacTabPresenter();
    }

    public final void initItems() {
        List<AlmanacTabAdapter.AlmanacTabData> list = new ArrayList<>();

        list.add(new AlmanacTabAdapter.AlmanacTabData().setType(1001));
        list.add(new AlmanacTabAdapter.AlmanacTabData().setType(1005));
        list.add(new AlmanacTabAdapter.AlmanacTabData().setType(1006));
        list.add(new AlmanacTabAdapter.AlmanacTabData().setType(1007));

        // Called before initView, the built list is discarded.
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    public final void updateTitleAd() {
        List<ADDataBean.InnerAd> ads = AdCache.getInstance().getInnerAds();
        // With no cached inner ads, the title image is hidden.
        if (ads == null || ads.size() <= 0) {
            imgTitleAd.setVisibility(View.GONE);
        } else {
            imgTitleAd.setVisibility(View.VISIBLE);

            ADDataBean.InnerAd rightAd = null;
            // The loop does not break, so when several ads have position "main_right" the last one
            // wins.
            for (ADDataBean.InnerAd ad : ads) {
                if (ad.getPosition().equals("main_right")) {
                    rightAd = ad;
                }
            }

            // Only the first list item is shown; a "main_right" ad with a null or empty list hides
            // the image just like no match.
            if (rightAd != null && rightAd.getList() != null
                    && rightAd.getList().size() > 0) {
                ADDataBean.InnerListAd adItem = rightAd.getList().get(0);

                ImageLoader.load(imgTitleAd, adItem.getImg());

                // Each refresh replaces the listener, so clicks always go to the item loaded most
                // recently.
                imgTitleAd.setOnClickListener(v -> {
                    onTitleAdClick(adItem, v);
                });

            } else {
                imgTitleAd.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The button is visible only while the selected date is not today.
     */
    public final void updateTodayVisibility() {
        boolean isToday = CalendarManager.getInstance().isToday();
        imgToday.setVisibility(isToday ? View.GONE : View.VISIBLE);
    }

}
