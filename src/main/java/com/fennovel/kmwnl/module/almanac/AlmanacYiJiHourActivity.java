/*
 * Screen reached through the route "/wnl/yiJiHour" that lists per-period data for the date
 * currently selected in the shared CalendarManager, taken from AlmanacRepository. onCreate sets
 * the layout, then initViews styles the status bar, finds views and binds back navigation, and
 * initYiJiHours fills the adapter and scrolls to the period holding the device's current hour.
 */
package com.fennovel.kmwnl.module.almanac;

import a8.CalendarDate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacYiJiHourAdapter;
import com.brarelor.baselib.base.BaseActivity;
import com.brarelor.xhwnl.R;

import b8.AlmanacRepository;
import i8.CalendarManager;
import r0.a_2;

import java.util.Calendar;

@Route(path = "/wnl/yiJiHour")
public class AlmanacYiJiHourActivity extends BaseActivity {

    public ImageView imgBack;

    public RecyclerView recyclerYiJiHour;

    public LinearLayoutManager layoutManager;

    public AlmanacYiJiHourAdapter adapter;


    private void onBackClick(View v) {
        finish();
    }

    public final void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initYiJiHours() {
        layoutManager = new LinearLayoutManager(this);

        recyclerYiJiHour.setLayoutManager(layoutManager);

        adapter = new AlmanacYiJiHourAdapter();
        recyclerYiJiHour.setAdapter(adapter);

        CalendarDate calendarDate = CalendarManager.getInstance().getSelectedDate();

        // With no selected date or calendar, the list stays empty and nothing scrolls.
        if (calendarDate != null && calendarDate.getCalendar() != null) {
            Calendar calendar = calendarDate.getCalendar();

            // index of the two-hour period that contains the current hour
            int currentHour = (int) (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;

            // The rows come from the selected date, but currentHour comes from the device clock:
            // hour 13 gives (13+1)/2 = 7, and hour 23 gives 24/2 = 12, which % 12 wraps to 0, the
            // same index as hour 0.
            adapter.setData(AlmanacRepository.getInstance().getYiJiHours(calendar));

            if (recyclerYiJiHour != null) {
                recyclerYiJiHour.scrollToPosition(currentHour);
            }

            if (layoutManager != null) {
                // scrollToPosition only brings the row into view, while an offset of 0 here pins
                // it to the top of the list.
                layoutManager.scrollToPositionWithOffset(currentHour, 0);
            }

        }

    }

    public final void initViews() {
        // Runs before the other lookups but after setContentView, since it looks up its status-bar
        // view in the layout.
        setStatusBar();

        imgBack = findViewById(R.id.img_back);
        recyclerYiJiHour = findViewById(R.id.recycler_yi_ji_hour);

        imgBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.c().e(this);

        setContentView(R.layout.activity_yi_ji_hour);

        initViews();

        initYiJiHours();

    }
}
