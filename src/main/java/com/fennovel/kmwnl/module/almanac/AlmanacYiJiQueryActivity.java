/*
 * Lists the days in a chosen date range on which the named activity is marked 宜 or 忌, with a
 * switch that narrows the list to weekends. onCreate injects the routed extras, sets a range from
 * a fresh CalendarDate to one 90 days later, binds views and listeners, and then initRecycler runs
 * the first loadData. A picked date that passes the range check replaces one bound, relabels both
 * bounds and reloads. loadData stores the unfiltered result in dayList, and both the switch and
 * filterWeekends read that list, so toggling the filter never runs a new query.
 */
package com.fennovel.kmwnl.module.almanac;

import a8.CalendarDate;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.core.db.mdoel.DBModernModel;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiQueryAdapter;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import b8.AlmanacRepository;
import d8.CalendarDay;
import ia.ScreenUtils;
import na.AppLogger;
import na.ColorResolver;
import r0.ARouterManager;
import z8.DatePickerHelper;

@Route(path = "/wnl/yiJiQuery")
public class AlmanacYiJiQueryActivity extends BaseActivity {

    /**
     * Filled from the "name" extra by the injector; used in the title, the query, the description
     * line and the total text.
     */
    @Autowired
    public String name;
    /**
     * Chooses 宜 or 忌 in the title and total text, and is passed to the query.
     */
    @Autowired
    public boolean isYiMode;

    public TextView titleView;
    public ImageView backView;
    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public ImageView switchView;
    public TextView totalView;
    public TextView descView;
    public RecyclerView recyclerView;

    /**
     * State of the weekend-only filter; also copied into switchView's selected state on each
     * toggle.
     */
    public boolean switchOn;
    /**
     * Bounds of the query range; a picked date replaces a bound only after it passes the range
     * check.
     */
    public CalendarDate startDate;
    public CalendarDate endDate;

    /**
     * One picker per bound, and each reports back through its own listener set in initListeners.
     */
    public DatePickerHelper startPicker;
    public DatePickerHelper endPicker;

    public AlmanacYiJiQueryAdapter adapter;
    /**
     * Last unfiltered query result; the weekend view is rebuilt from it on demand and never
     * written back.
     */
    public List<CalendarDay> dayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads name or isYiMode, because updateTitle and the first
        // loadData below both depend on them.
        ARouterManager.getInstance().inject(this);
        setContentView(R.layout.activity_yi_ji_query);

        startDate = new CalendarDate();
        endDate = new CalendarDate();
        // The default span of 90 days is within the 180-day limit the pickers enforce.
        endDate.addDays(90);

        initViews();
        initListeners();

        updateTitle();
        updateDateLabels();
        // Runs last because loadData only renders when the adapter exists; before that it would
        // just store dayList.
        initRecycler();
    }

    /**
     * Draws a transparent status bar with light icons over the wnl_status_bar_view placeholder.
     */
    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    public final void initViews() {
        initStatusBar();
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.img_back);
        startTimeLayout = findViewById(R.id.linear_start_time);
        endTimeLayout = findViewById(R.id.linear_end_time);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        switchView = findViewById(R.id.img_switch);
        totalView = findViewById(R.id.tv_total);
        descView = findViewById(R.id.tv_desc);
        recyclerView = findViewById(R.id.recycler_yi_ji_query);

        // The pickers are created here so that initListeners, which must run after initViews, can
        // attach their selection callbacks.
        startPicker = new DatePickerHelper();
        endPicker = new DatePickerHelper();
    }

    public final void initListeners() {
        backView.setOnClickListener(this::onBackClick);

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling re-renders from the cached dayList with no new query: on shows the
                // weekend subset and its count, off restores the full list and its size, with 0
                // for a null list.
                switchOn = !switchOn;
                switchView.setSelected(switchOn);
                if (switchOn) {
                    filterWeekends();
                } else {
                    if (adapter != null) {
                        adapter.setData(dayList);
                        showTotalCount(dayList == null ? 0 : dayList.size());
                    }
                }
            }
        });

        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current bound, with this activity as its host.
                startPicker.show(AlmanacYiJiQueryActivity.this, startDate);
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endPicker.show(AlmanacYiJiQueryActivity.this, endDate);
            }
        });

        startPicker.setOnDateSelectedListener(this::onStartDateChanged);

        endPicker.setOnDateSelectedListener(this::onEndDateChanged);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onStartDateChanged(CalendarDate calendarDate) {
        // A null selection is ignored and the range stays as it was.
        if (calendarDate == null) {
            return;
        }
        // only ranges of 1 to 180 days can be queried
        long maxDays = endDate.daysSince(calendarDate);
        // For example, a span of 0 days or one of 181 days fails: the toast is shown and
        // startDate, the labels and the list stay unchanged.
        if (maxDays > 180 || maxDays <= 0) {
            AppLogger.show("只能查询180天以内的数据");
            return;
        }
        startDate = calendarDate;
        updateDateLabels();
        loadData();
    }

    private void onEndDateChanged(CalendarDate calendarDate) {
        // Mirrors the start check but measures from the unchanged startDate; a rejected pick
        // leaves endDate, the labels and the list untouched.
        long maxDays = calendarDate.daysSince(startDate);
        if (maxDays > 180 || maxDays <= 0) {
            AppLogger.show("只能查询180天以内的数据");
            return;
        }
        endDate = calendarDate;
        updateDateLabels();
        loadData();
    }

    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlmanacYiJiQueryAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    public final void updateTitle() {
        // With an empty name the layout's own title text stays; for example, isYiMode true and
        // name "N" give "宜N".
        if (!TextUtils.isEmpty(name)) {
            String yiStr = isYiMode ? "宜" : "忌";
            titleView.setText(yiStr + name);
        }
    }

    public final void loadData() {
        if (startDate != null && endDate != null) {
            // Each call replaces dayList, and the current switch state then picks what is shown,
            // so an active weekend filter carries over to a new range.
            dayList = AlmanacRepository.getInstance().queryYiJiDays(startDate.getDate(), endDate.getDate(), name, isYiMode);
            if (switchOn) {
                filterWeekends();
            } else {
                if (adapter != null) {
                    adapter.setData(dayList);
                    showTotalCount(dayList == null ? 0 : dayList.size());
                }
            }
        }
    }

    public final void updateDateLabels() {
        String startLabel;
        String endLabel;

        // Each label joins the date, the weekday and the lunar text with two spaces; a null bound
        // or date leaves that label as it was.
        if (startDate != null && startDate.getDate() != null) {
            String lunarDate = AlmanacRepository.getInstance().getLunarText(startDate.getDate());
            String date = startDate.format("yyyy-MM-dd");
            String week = startDate.getWeekText();
            startLabel = date + "  " + week + "  " + lunarDate;
            startTimeView.setText(startLabel);
        }
        if (endDate != null && endDate.getDate() != null) {
            String lunarDate = AlmanacRepository.getInstance().getLunarText(endDate.getDate());
            String date = endDate.format("yyyy-MM-dd");
            String week = endDate.getWeekText();
            endLabel = date + "  " + week + "  " + lunarDate;
            endTimeView.setText(endLabel);
        }

        // The description line changes only when the repository returns a model with a description
        // for name; otherwise the earlier text stays.
        DBModernModel modernModel = AlmanacRepository.getInstance().getModernModel(name);
        if (modernModel != null && modernModel.getDesc() != null) {
            descView.setText(name + "：" + modernModel.getDesc());
        }
    }

    /**
     * Builds for example, with isYiMode true, name "N" and total 12, the text "近期宜N的日子共有12天", then
     * marks the count in red at 30dp converted to pixels.
     */
    public final void showTotalCount(int total) {
        String preStr = "近期";
        String yiStr = isYiMode ? "宜" : "忌";
        String middleStr = "的日子共有";
        String postStr = "天";
        String text = preStr + yiStr + name + middleStr + total + postStr;

        SpannableString sp = new SpannableString(text);

        // The span covers the first place where the digits of total appear; for 12 it runs from
        // that index to index plus 2.
        int start = text.indexOf(String.valueOf(total));
        int end = start + String.valueOf(total).length();

        sp.setSpan(new ForegroundColorSpan(ColorResolver.getColor(R.color.wnl_app_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 30f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalView.setText(sp);

    }

    /**
     * Keeps only entries whose Calendar falls on a Saturday or Sunday, skipping null entries and
     * null calendars. A null dayList does nothing, so the shown list and count stay as they were.
     * dayList itself is never changed, so turning the filter off restores the full list.
     */
    public final void filterWeekends() {
        if (dayList != null) {
            List<CalendarDay> satAndSunList = new ArrayList<>();
            for (CalendarDay dayData : dayList) {
                if (dayData == null) {
                    continue;
                }
                Calendar calendar = dayData.getCalendar();
                if (calendar == null) {
                    continue;
                }
                int day = calendar.get(Calendar.DAY_OF_WEEK);

                if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                    satAndSunList.add(dayData);
                }
            }
            // The filtered list and its count are shown only once the adapter exists.
            if (adapter != null) {
                adapter.setData(satAndSunList);
                showTotalCount(satAndSunList.size());
            }
        }
    }

}
