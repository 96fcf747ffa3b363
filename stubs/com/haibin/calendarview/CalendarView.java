// Stands in for com.haibin:calendarview's CalendarView (not served by a registry): one month page that moves between months (fling or calls), marks scheme days and reports the picked day
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lunar.LunarCalendar;
import app.lunar.SeasonalDayHelper;

/**
 * This stub shows one month page with no sliding pages and no settings for week start or show
 * mode. It always lays out six weeks, starting on Sunday, with days of the neighbouring months
 * filled in.
 */
public class CalendarView extends FrameLayout {
    static final int ROWS = 6;
    Calendar selected;
    private int year;
    private int month;
    private final MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private final GestureDetector flingDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null;
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            monthViewClass = a.getString(0);
            a.recycle();
        }
        monthView = createMonthView(context, monthViewClass);
        monthView.mParent = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A horizontal fling here swaps the month at once. The library instead drags its month
        // pages along with the finger.
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) return false;
                if (e2.getX() < e1.getX()) scrollToNext(); else scrollToPre();
                return true;
            }
        });
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        show(selected.getYear(), selected.getMonth());
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        return new PlainMonthView(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        flingDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Replaces the scheme marks (keyed by yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        show(year, month);
    }

    public void clearSchemeDate() {
        schemes.clear();
        show(year, month);
    }

    /** month is 1..12 */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        selected = day(year, month, day);
        show(year, month);
        if (invokeListener && selectListener != null) selectListener.onCalendarSelect(selected, false);
    }

    public void scrollToNext() {
        show(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        show(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /**
     * Gives the year of the month now on show, whereas the library's getCurYear gives the year of
     * today's date.
     */
    public int getCurYear() {
        return year;
    }

    /**
     * Gives the month on show (1..12), whereas the library's getCurMonth gives today's month.
     */
    public int getCurMonth() {
        return month;
    }

    void onDayPicked(Calendar calendar) {
        selected = calendar;
        if (!calendar.isCurrentMonth()) {
            show(calendar.getYear(), calendar.getMonth());
        } else {
            monthView.invalidate();
        }
        if (selectListener != null) selectListener.onCalendarSelect(calendar, true);
    }

    private void show(int year, int month) {
        this.year = year;
        this.month = month;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> items = new ArrayList<>(ROWS * 7);
        for (int i = 0; i < ROWS * 7; i++) {
            Calendar c = day(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1, first.get(java.util.Calendar.DAY_OF_MONTH));
            c.setCurrentMonth(c.getYear() == year && c.getMonth() == month);
            Calendar scheme = schemes.get(c.toString());
            if (scheme != null) {
                c.setScheme(scheme.getScheme());
                c.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(c);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setup(items);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        c.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        java.util.Calendar now = java.util.Calendar.getInstance();
        c.setCurrentDay(now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == day);
        int[] lunar = LunarCalendar.INSTANCE.toLunar(year, month - 1, day);
        c.setLunar(lunar[2] == 1 ? LunarCalendar.INSTANCE.formatLunarMonth(lunar[1], lunar[3] == 1) : LunarCalendar.INSTANCE.formatLunarDay(lunar[2]));
        c.setSolarTerm(SeasonalDayHelper.INSTANCE.getSolarTermOfDate(year, month, day));
        return c;
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub sets no date range and never calls this. The library calls it when a day
         * outside its minimum and maximum range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Day number over lunar text, for a layout that names no month_view. */
    static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            return false;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            int cx = x + mItemWidth / 2;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mTextBaseLine - mItemHeight / 6f,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, y + mTextBaseLine + mItemHeight / 10f,
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
