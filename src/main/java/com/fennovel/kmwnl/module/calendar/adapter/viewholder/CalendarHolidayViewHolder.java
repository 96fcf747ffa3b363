/*
 * Fills a card with the next four festivals, counting from today. All of the work happens in the
 * constructor. It walks forward one day at a time from the current date, asks AlmanacRepository
 * for each day's festivals, and writes each festival it finds into the next of four row slots:
 * day, month, date text, name and days remaining. bind is empty, so the card reflects the date on
 * which the holder was created and does not change when the holder is rebound.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.brarelor.xhwnl.R;

import dateutil.CalendarUtils;

import item.CalendarItem;

import java.util.Calendar;
import java.util.List;

import repository.AlmanacRepository;

public class CalendarHolidayViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {
    public CalendarHolidayViewHolder(@NonNull View itemView) {
        super(itemView);
        // There are four rows, each with five text views: day, month, date text, festival name and
        // countdown.
        TextView time1_day = itemView.findViewById(R.id.tvLayout_holiday_1_time);
        TextView time2_day = itemView.findViewById(R.id.tvLayout_holiday_2_time);
        TextView time3_day = itemView.findViewById(R.id.tvLayout_holiday_3_time);
        TextView time4_day = itemView.findViewById(R.id.tvLayout_holiday_4_time);
        TextView time1_month = itemView.findViewById(R.id.tvLayout_holiday_1_week);
        TextView time2_month = itemView.findViewById(R.id.tvLayout_holiday_2_week);
        TextView time3_month = itemView.findViewById(R.id.tvLayout_holiday_3_week);
        TextView time4_month = itemView.findViewById(R.id.tvLayout_holiday_4_week);
        TextView time1_lunar = itemView.findViewById(R.id.tvLayout_holiday_1_lunar);
        TextView time2_lunar = itemView.findViewById(R.id.tvLayout_holiday_2_lunar);
        TextView time3_lunar = itemView.findViewById(R.id.tvLayout_holiday_3_lunar);
        TextView time4_lunar = itemView.findViewById(R.id.tvLayout_holiday_4_lunar);
        TextView holiday1 = itemView.findViewById(R.id.tvLayout_holiday_1_holiday);
        TextView holiday2 = itemView.findViewById(R.id.tvLayout_holiday_2_holiday);
        TextView holiday3 = itemView.findViewById(R.id.tvLayout_holiday_3_holiday);
        TextView holiday4 = itemView.findViewById(R.id.tvLayout_holiday_4_holiday);
        TextView day_count1 = itemView.findViewById(R.id.tvLayout_holiday_last);
        TextView day_count2 = itemView.findViewById(R.id.tvLayout_holiday_last2);
        TextView day_count3 = itemView.findViewById(R.id.tvLayout_holiday_last3);
        TextView day_count4 = itemView.findViewById(R.id.tvLayout_holiday_last4);
        // Holds the current instant; every countdown below is measured from it.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // If totalDay is 0 or less, the whole search is skipped and the layout keeps its own text.
        int totalDay = CalendarUtils.getMonthDays(year, month);
        if (totalDay > 0) {
            boolean isFindFestival = true;
            // connt counts the festivals written into slots; forCount counts the days visited.
            int connt = 0;
            int forCount = 0;
            // Walk forward day by day (up to a year) until four festivals are found
            while (isFindFestival) {
                // Month rollover: day 32 in a 31-day month becomes day 1 of the next month, month
                // 13 becomes month 1 of the next year, and totalDay is recomputed for the new
                // month.
                if (day > totalDay) {
                    month = month + 1;
                    if (month > 12) {
                        year = year + 1;
                        month = 1;
                    }
                    totalDay = CalendarUtils.getMonthDays(year, month);
                    day = 1;
                }

                // Built from getInstance, so it keeps the current time of day and only the date
                // fields change; its millisecond difference from calendar is therefore close to a
                // whole number of days.
                Calendar holidayCalendar = Calendar.getInstance();
                holidayCalendar.set(Calendar.YEAR, year);
                holidayCalendar.set(Calendar.MONTH, month - 1);
                holidayCalendar.set(Calendar.DAY_OF_MONTH, day);
                List<DBFestivalModel> holidays = AlmanacRepository.getInstance().getFestivals(holidayCalendar);

                if (!(com.blankj.utilcode.util.d_2.a(holidays))) {
                    // Several festivals on one day each take a slot. Once connt reaches 4 no case
                    // matches, so any further festivals that day are skipped while connt keeps
                    // counting.
                    for (DBFestivalModel holiday : holidays) {
                        switch (connt) {
                            case 0:
                                time1_day.setText(String.valueOf(day));
                                time1_month.setText(String.format("%s月", month));
                                time1_lunar.setText(String.format("%s年%s月%s日", year, month, day));
                                holiday1.setText(holiday.getName());
                                // Integer division truncates: a few milliseconds apart, as for
                                // today, gives 0 and shows "今天"; a date one day later gives
                                // 86400000 / 86400000 = 1 and shows "1天后".
                                long day_count = (holidayCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24);
                                day_count1.setText(day_count > 0 ? day_count + "天后" : "今天");
                                break;
                            case 1:
                                time2_day.setText(String.valueOf(day));
                                time2_month.setText(String.format("%s月", month));
                                time2_lunar.setText(String.format("%s年%s月%s日", year, month, day));
                                holiday2.setText(holiday.getName());
                                // Slots two to four always use "天后" and have no "今天" case, so a
                                // second festival on today's date shows "0天后".
                                day_count2.setText(String.format("%s天后", (holidayCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24)));
                                break;
                            case 2:
                                time3_day.setText(String.valueOf(day));
                                time3_month.setText(String.format("%s月", month));
                                time3_lunar.setText(String.format("%s年%s月%s日", year, month, day));
                                holiday3.setText(holiday.getName());
                                day_count3.setText(String.format("%s天后", (holidayCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24)));
                                break;
                            case 3:
                                time4_day.setText(String.valueOf(day));
                                time4_month.setText(String.format("%s月", month));
                                time4_lunar.setText(String.format("%s年%s月%s日", year, month, day));
                                holiday4.setText(holiday.getName());
                                day_count4.setText(String.format("%s天后", (holidayCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / (1000 * 60 * 60 * 24)));
                        }
                        connt++;
                    }
                }

                day = day + 1;
                forCount++;
                // The loop stops after four festivals or 365 visited days; if fewer than four are
                // found, the unfilled slots keep their layout text.
                if (connt >= 4 || forCount >= 365) {
                    isFindFestival = false;
                }
            }
        }
    }

    /**
     * Left empty because the constructor sets all of the content.
     */
    @Override
    public void bind(CalendarItem calendarItem, int position) {

    }
}
