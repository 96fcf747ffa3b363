/*
 * Shows the month calendar row and keeps it in step with the selected date shared through
 * CalendarManager and EventBus. Tapping a day stores it in CalendarManager and posts a
 * CalendarDateEvent. Date events whose isFromCalendar is false make this view scroll to the stored
 * date. bind scrolls to that date and redraws holiday marks from HolidayManager.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.haibin.calendarview.CalendarView;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.HolidaysBean;
import com.brarelor.xhwnl.R;

import a8.CalendarDate;

import f8.CalendarDateEvent;

import ha.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import l8.CalendarManager;

import m8.CalendarItem;

import na.EventBus;

import p8.HolidayManager;

import x7.CalendarDayInfo;

public class CalendarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public CalendarView calendarView;

    public CalendarViewHolder(@NonNull View itemView) {
        super(itemView);
        calendarView = itemView.findViewById(R.id.calendarView);
        // Subscribes once per holder at construction, so dates picked elsewhere scroll this
        // calendar.
        EventBus.getInstance().subscribe(this, CalendarDateEvent.class, event -> {
            jumpToSelectedDate(event);
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(CalendarDayInfo calendar) {
                Logger.debug("CalendarView", "onCalendarOutOfRange");
            }

            @Override
            public void onCalendarSelect(CalendarDayInfo calendar, boolean isClick) {
                Logger.debug("CalendarView", "onCalendarSelect");
                // 获取选中日期
                if (calendar != null) {
                    CalendarDate selectedDate = new CalendarDate();
                    // CalendarDayInfo months are 1-based, while CalendarDate takes a 0-based month
                    // as java.util.Calendar does: March arrives as 3 and is stored as 2.
                    selectedDate.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                    CalendarManager.getInstance().setSelectedDate(selectedDate);
                    // Announces the new selection to every subscriber of CalendarDateEvent,
                    // including this holder's own jumpToSelectedDate.
                    EventBus.getInstance().post(new CalendarDateEvent(1));
                }
            }
        });
    }

    private void jumpToSelectedDate(CalendarDateEvent event) {
        // Null events and events flagged as coming from the calendar are ignored.
        if (event != null && !event.isFromCalendar()) {
            CalendarDate selectedDate = CalendarManager.getInstance().getSelectedDate();
            // Adds 1 to turn the stored 0-based month into the 1-based month the view expects.
            calendarView.scrollToCalendar(selectedDate.getYear(), selectedDate.getMonth() + 1, selectedDate.getDay(), false, false);
        }
    }

    /**
     * Converts a Calendar day into a marked CalendarDayInfo with a 1-based month. The text is the
     * label shown, and the type is kept as a string in an extra Scheme.
     */
    public final CalendarDayInfo createScheme(Calendar calendar, int color, String text, int type) {
        CalendarDayInfo calendarDayInfo = new CalendarDayInfo();
        calendarDayInfo.setYear(calendar.get(Calendar.YEAR));
        calendarDayInfo.setMonth(calendar.get(Calendar.MONTH) + 1);
        calendarDayInfo.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        calendarDayInfo.setSchemeColor(color);
        calendarDayInfo.setScheme(text);
        CalendarDayInfo.Scheme comSchemeInfo = new CalendarDayInfo.Scheme();
        comSchemeInfo.setScheme(String.valueOf(type));
        calendarDayInfo.addScheme(comSchemeInfo);
        return calendarDayInfo;
    }

    @Override
    public void bind(CalendarItem calendarItem, int position) {
        // 绑定选中日期
        CalendarDate selectedDate = CalendarManager.getInstance().getSelectedDate();
        if (selectedDate != null) {
            calendarView.scrollToCalendar(selectedDate.getYear(), selectedDate.getMonth() + 1, selectedDate.getDay(), false, false);
        }
        // Clearing first means holidays dropped from the list lose their marks; a null or empty
        // list leaves no marks at all.
        calendarView.clearSchemeDate();// 移除日历View上的标记日期
        // 绑定标记日期
        List<HolidaysBean.Holidays> holidays = HolidayManager.getInstance().getHolidays();
        if (holidays != null && !com.blankj.utilcode.util.CollectionUtils.isEmpty(holidays)) {
            // Keyed by each info's toString, so a later entry with an equal key replaces the
            // earlier one.
            Map<String, CalendarDayInfo> map = new HashMap<>();
            for (HolidaysBean.Holidays holiday : holidays) {
                try {
                    // Dates are eight-digit year-month-day strings. One that fails to parse is
                    // printed and skipped, and the loop goes on.
                    Date parse = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(holiday.getDate());
                    Calendar date = Calendar.getInstance();
                    date.setTime(parse);
                    // Status 0 gives a 休 mark and status 1 gives a 班 mark, each with its own
                    // color; any other status adds nothing.
                    if (holiday.getStatus() == 0) {
                        CalendarDayInfo info = createScheme(date, 0xff3a8c1d,"休",0);
                        map.put(info.toString(), info);
                    } else if (holiday.getStatus() == 1) {
                        CalendarDayInfo info = createScheme(date, 0xffc52c1f, "班",0);
                        map.put(info.toString(), info);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            calendarView.setSchemeDate(map);
        }
    }
}
