/*
 * Draws each day cell of a month grid on top of the MonthView base. v paints the cell frame: a
 * filled selectedPaint box for the current day and a borderPaint outline for other days. w paints
 * a highlight, the 休/班 badge, the day number and one secondary line of text below it. The
 * constructor configures the Paint fields once, q copies d's text size into three text paints, and
 * w recolors the shared paints on every call, so each call has to set every color it relies on.
 * The secondary line comes from AlmanacRepository and LunarCalendarUtil lookups made each time w
 * runs.
 */
package com.fennovel.kmwnl.module.calendar.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.brarelor.xhwnl.R;

import almanac.AlmanacRepository;
import lunar.LunarCalendarUtil;

import java.util.Calendar;
import java.util.List;

import resource.ColorResolver;

import day.CalendarDayInfo;

public class CustomMonthView extends MonthView {

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint labelTextPaint = new Paint();
    public Paint defaultTextPaint = new Paint();
    public Paint greenTextPaint = new Paint();
    public Paint redTextPaint = new Paint();
    public Paint statusTextPaint = new Paint();
    public Paint highlightPaint = new Paint();

    /**
     * A white fill paint for the badge circle; its default text size also supplies the font
     * metrics behind textBaseline.
     */
    public Paint circlePaint;

    public float circleRadius;

    public int padding;
    /**
     * The offset from the badge's top padding down to the badge text baseline, computed once in
     * the constructor.
     */
    public float textBaseline;

    public CustomMonthView(Context context) {
        super(context);

        new Paint();
        circlePaint = new Paint();


        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getResources().getColor(R.color.wnl_app_red));
        labelTextPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(3);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(getResources().getColor(R.color.wnl_app_red));
        labelTextPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(3);
        labelTextPaint.setTextSize(dp2px(context,9));
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setFakeBoldText(true);

        defaultTextPaint.setColor(0xff3a8c1d);
        defaultTextPaint.setAntiAlias(true);
        defaultTextPaint.setTextAlign(Paint.Align.CENTER);
        redTextPaint.setColor(getResources().getColor(R.color.wnl_app_red));
        redTextPaint.setAntiAlias(true);
        redTextPaint.setTextAlign(Paint.Align.CENTER);
        greenTextPaint.setColor(getResources().getColor(R.color.wnl_app_green));
        greenTextPaint.setAntiAlias(true);
        greenTextPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setFakeBoldText(true);
        circlePaint.setColor(0xFFFFFFFF);

        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(0x33bd9d76);

        statusTextPaint.setAntiAlias(true);
        statusTextPaint.setStyle(Paint.Style.FILL);
        statusTextPaint.setTextAlign(Paint.Align.CENTER);
        statusTextPaint.setColor(0xffff0000);

        // Badge sizes in pixels: at density 2, 7dp gives 14, and 3dp padding gives (int)(6.5) = 6.
        circleRadius = dp2px(getContext(), 7);
        padding = dp2px(getContext(), 3);
        float strokeWidth = dp2px(context, 2);
        Paint.FontMetrics metrics = circlePaint.getFontMetrics();
        // The metrics come from circlePaint at its default text size, not from labelTextPaint,
        // which draws the badge text at 9dp.
        textBaseline = circleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
    }

    /**
     * Scales by display density and adds 0.5 before the int cast, which rounds positive values to
     * the nearest pixel. For example, 9dp at density 2.75 is 24.75 + 0.5 = 25.25, giving 25.
     */
    public static int dp2px(Context context, float dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void q() {
        // Matches the three secondary-line paints to d's text size, so text that w draws with them
        // is the same size as text drawn with d.
        defaultTextPaint.setTextSize(d.getTextSize());
        redTextPaint.setTextSize(d.getTextSize());
        greenTextPaint.setTextSize(d.getTextSize());
        int itemSize = Math.min(q, p) / 11;
    }

    @Override
    public void u(Canvas canvas, CalendarDayInfo calendarDayInfo, int x, int y) {

        // Only chooses statusTextPaint's color: white when e(calendarDayInfo) is true and gray
        // otherwise. Nothing is drawn here.
        if (e(calendarDayInfo)) {
            statusTextPaint.setColor(0xFFFFFFFF);
        } else {
            statusTextPaint.setColor(Color.GRAY);
        }
    }

    /**
     * @param canvas       canvas
     * @param calendarDayInfo calendar
     * @param x            日历Card x起点坐标
     * @param y            日历Card y起点坐标
     * @param hasScheme    是否是标记的日期
     * @return 总是返回true
     */
    @Override
    public boolean v(Canvas canvas, CalendarDayInfo calendarDayInfo, int x, int y, boolean hasScheme) {
        // Both branches use the same rectangle, inset 5 pixels from x and y and from x + q and y +
        // p. Only the paint differs: filled selectedPaint for the current day, and borderPaint
        // stroked 3 pixels wide for every other day.
        if (calendarDayInfo.isCurrentDay()) {
            RectF rectF = new RectF();
            rectF.left = x + 5;
            rectF.right = x + q - 5;
            rectF.top = y + 5;
            rectF.bottom = y + p - 5;
            canvas.drawRoundRect(rectF, 10, 10, selectedPaint);
        } else {
            RectF rectF = new RectF();
            rectF.left = x + 5;
            rectF.right = x + q - 5;
            rectF.top = y + 5;
            rectF.bottom = y + p - 5;
            canvas.drawRoundRect(rectF, 10, 10, borderPaint);
        }

        return true;
    }

    /**
     * @param canvas       canvas
     * @param calendarDayInfo calendar
     * @param x            日历Card x起点坐标
     * @param y            日历Card y起点坐标
     * @param hasScheme    是否是标记的日期
     * @param isSelected   是否选中
     */
    @Override
    public void w(Canvas canvas, CalendarDayInfo calendarDayInfo, int x, int y, boolean hasScheme, boolean isSelected) {
        // A null day draws nothing.
        if (calendarDayInfo == null) {
            return;
        }
        // cx is the x used by the center-aligned paints. top sits p/6 above y, and the day
        // number's baseline is r + top.
        final int cx = x + q / 2;
        final int top = y - p / 6;

        // The translucent highlightPaint marks today only when it is not selected; when it is
        // selected, the text turns white further down instead.
        if (calendarDayInfo.isCurrentDay() && !isSelected) {
            RectF rectF = new RectF();
            rectF.left = x + 5;
            rectF.right = x + q - 5;
            rectF.top = y + 5;
            rectF.bottom = y + p - 5;
            canvas.drawRoundRect(rectF, 20, 20, highlightPaint);
        }


        // The badge is drawn only for the exact scheme strings 休 or 班. Example at density 2
        // (padding 6, radius 14) with x 0 and q 100: the circle is centered at x 87 and y + 20,
        // and the label starts at x 80, since labelTextPaint keeps the default left alignment.
        if (hasScheme && calendarDayInfo.getScheme() != null && (calendarDayInfo.getScheme().equals("休") || calendarDayInfo.getScheme().equals("班"))) {
            canvas.drawCircle(x + q - padding - circleRadius / 2, padding + y + circleRadius, circleRadius, circlePaint);
            labelTextPaint.setColor(calendarDayInfo.getSchemeColor());
            canvas.drawText(calendarDayInfo.getScheme(), x + q - padding - circleRadius, padding + y + textBaseline, labelTextPaint);
        }

        // Only b_3 and j differ between the two branches; d, g, c and f get the same values in
        // both.
        if (calendarDayInfo.isWeekend() && calendarDayInfo.isCurrentMonth()) {
            b_3.setColor(0xffc52c1f);
            d.setColor(0xff585252);
            j.setColor(0xffcd3131);
            g.setColor(0xff777777);
            f.setColor(0xffdddddd);
            c.setColor(0xffdddddd);
        } else {
            b_3.setColor(0xff333333);
            d.setColor(0xff585252);
            j.setColor(0xff565656);
            g.setColor(0xff777777);
            c.setColor(0xffdddddd);
            f.setColor(0xffdddddd);
        }

        // This runs after the weekend block so that, for a selected current day, its white
        // overrides b_3 and d. The else branch restores the three secondary-line paints on every
        // call, because these fields are shared and a white left by an earlier cell would
        // otherwise carry over.
        if (calendarDayInfo.isCurrentDay() && isSelected) {
            b_3.setColor(0xFFFFFFFF);
            d.setColor(Color.WHITE);
            greenTextPaint.setColor(Color.WHITE);
            redTextPaint.setColor(Color.WHITE);
            defaultTextPaint.setColor(Color.WHITE);
        } else {
            redTextPaint.setColor(ColorResolver.getColor(R.color.wnl_app_red));
            greenTextPaint.setColor(ColorResolver.getColor(R.color.wnl_app_green));
            defaultTextPaint.setColor(0xff3a8c1d);
        }

        canvas.drawText(String.valueOf(calendarDayInfo.getDay()), cx, r + top, calendarDayInfo.isCurrentMonth() ? b_3 : c);

        // The Calendar keeps the current time of day; only year, month and date are replaced. The
        // month is shifted because Calendar.MONTH counts from 0, so a day-info month of 3 is set
        // as 2.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendarDayInfo.getYear());
        calendar.set(Calendar.MONTH, calendarDayInfo.getMonth() - 1);
        calendar.set(Calendar.DATE, calendarDayInfo.getDay());
        List<DBFestivalModel> festivalModels = AlmanacRepository.getInstance().getFestivals(calendar);
        String lunar = LunarCalendarUtil.getLunar(calendar);
        String solarTerm = LunarCalendarUtil.getSolarTerm(calendar);
        String lunarHoliday = LunarCalendarUtil.getLunarHoliday(calendar);

        // Priority for the secondary line: LunarCalendarUtil.getLunar first, then the first
        // festival, then the solar term, then the lunar holiday, and last
        // calendarDayInfo.getLunar(). A non-empty festival list ends the chain even when its short
        // name is empty, and out-of-month cells always use f.
        if (!TextUtils.isEmpty(lunar)) {
            canvas.drawText(lunar, cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? redTextPaint : f);
        } else if (festivalModels != null && festivalModels.size() > 0) {
            DBFestivalModel festivalModel = festivalModels.get(0);
            if (!TextUtils.isEmpty(festivalModel.getShortName())) {
                // Non-lunar festivals use greenTextPaint and lunar festivals use redTextPaint.
                if (!festivalModel.isLunar()) {
                    canvas.drawText(festivalModel.getShortName(), cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? greenTextPaint : f);
                } else {
                    canvas.drawText(festivalModel.getShortName(), cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? redTextPaint : f);
                }
            } else {
                // With no short name, the cell's own lunar text is drawn instead, using d when
                // getFestival is empty and defaultTextPaint otherwise.
                canvas.drawText(calendarDayInfo.getLunar(), cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? TextUtils.isEmpty(calendarDayInfo.getFestival()) ? d : defaultTextPaint : f);
            }
        } else if (!TextUtils.isEmpty(solarTerm)) {
            canvas.drawText(solarTerm, cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? redTextPaint : f);
        } else if (!TextUtils.isEmpty(lunarHoliday)) {
            canvas.drawText(lunarHoliday, cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? redTextPaint : f);
        } else {
            canvas.drawText(calendarDayInfo.getLunar(), cx, r + y + p / 10, calendarDayInfo.isCurrentMonth() ? d : f);
        }
    }
}
