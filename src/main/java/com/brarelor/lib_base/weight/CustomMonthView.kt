/*
 * Draws each day cell of a month grid for a calendar library's MonthView. A cell shows the day
 * number and a second line chosen from the solar term, an almanac event, seasonal names or the
 * lunar date. It may also carry a corner badge for two scheme strings and a rounded-rectangle
 * highlight for the selected day and for today. Paints are configured once in init, and
 * onPreviewHook copies the library's lunar text size into three of them before drawing. onDrawText
 * recolours the library's shared paints on every call, so each cell's colours follow its own state
 * rather than the cell drawn before.
 */
package com.brarelor.lib_base.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.brarelor.lib_base.R
import almanac.AlmanacRepository
import app.lunar.SeasonalDayHelper

class CustomMonthView(context: Context) : MonthView(context) {
    /**
     * Translucent fill drawn behind today when today is not the selected day.
     */
    private val selectionPaint: Paint = Paint() // 今天未选中时的背景
    /**
     * fillPaint and strokePaint share the primary colour and a 3 px width. A selected cell is
     * filled when it is today and outlined otherwise.
     */
    private val fillPaint = Paint(
        DEFAULT_PAINT_FLAGS
    )
    private val strokePaint = Paint(
        DEFAULT_PAINT_FLAGS
    )
    private val dayTextPaint: Paint = Paint()
    private val holidayTextPaint: Paint = Paint() // 节日 状态
    private val selectedTextPaint: Paint = Paint()
    private val redTextPaint: Paint = Paint()
    private val curDayFillPaint = Paint()
    private val schemeBasicPaint = Paint()
    private val schemeTextPaint = Paint() // 圆形字体画笔
    /**
     * Badge radius, margin and text baseline are all computed in init from dp sizes.
     */
    private val schemeRadius: Float

    //圆点的margin
    private val schemeMargin: Int

    //标记文字的基线
    private val schemeTextBaseline: Float
    /**
     * Two dp converted to pixels with the companion dp helper.
     */
    protected val int2 = dp(context, 2f)

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = resources.getColor(R.color.color_primary)
        schemeTextPaint.isAntiAlias = true
        strokePaint.strokeWidth = 3f
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = resources.getColor(R.color.color_primary)
        schemeTextPaint.isAntiAlias = true
        fillPaint.strokeWidth = 3f
        schemeTextPaint.textSize = dp(context, 9f).toFloat()
        schemeTextPaint.color = Color.WHITE
        schemeTextPaint.isAntiAlias = true
        schemeTextPaint.isFakeBoldText = true
        dayTextPaint.color = -0xc573e3
        dayTextPaint.isAntiAlias = true
        dayTextPaint.textAlign = Paint.Align.CENTER
        selectedTextPaint.color = resources.getColor(R.color.color_primary)
        selectedTextPaint.isAntiAlias = true
        selectedTextPaint.textAlign = Paint.Align.CENTER
        holidayTextPaint.color = resources.getColor(R.color.color_primary)
        holidayTextPaint.isAntiAlias = true
        holidayTextPaint.textAlign = Paint.Align.CENTER
        schemeBasicPaint.isAntiAlias = true
        schemeBasicPaint.style = Paint.Style.FILL
        schemeBasicPaint.textAlign = Paint.Align.CENTER
        schemeBasicPaint.isFakeBoldText = true
        schemeBasicPaint.color = Color.WHITE
        selectionPaint.isAntiAlias = true
        selectionPaint.style = Paint.Style.FILL
        selectionPaint.color = 0x33BD9D76
        redTextPaint.isAntiAlias = true
        redTextPaint.style = Paint.Style.FILL
        redTextPaint.textAlign = Paint.Align.CENTER
        redTextPaint.color = Color.RED
        schemeRadius = dp(getContext(), 7f).toFloat()
        schemeMargin = dp(getContext(), 3f)
        val metrics = schemeBasicPaint.fontMetrics
        // Baseline offset inside the badge: radius minus descent, plus half the font's full
        // height, plus 1dp. The metrics come from schemeBasicPaint, whose text size is left at its
        // default.
        schemeTextBaseline =
            schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp(getContext(), 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onPreviewHook() {
        // Runs before drawing, so the day, selected and holiday paints match the library's lunar
        // text size.
        dayTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize())
        selectedTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize())
        holidayTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize())
        val t = Math.min(mItemWidth, mItemHeight) / 11
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // Only sets redTextPaint's colour from the selected state; nothing is drawn here.
        if (isSelected(calendar)) {
            redTextPaint.color = Color.WHITE
        } else {
            redTextPaint.color = Color.GRAY
        }

    }

    /**
     * 绘制选中的日子
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme hasScheme 是否是标记的日期
     * @return true
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // Both branches inset the cell by 5 px on every side with 10 px corners. Today gets the
        // filled rectangle, any other selected day the outline. Always returns true.
        if (calendar.isCurrentDay) {
            val rect = RectF()
            rect.left = (x + 5).toFloat()
            rect.right = (x + mItemWidth - 5).toFloat()
            rect.top = (y + 5).toFloat()
            rect.bottom = (y + mItemHeight - 5).toFloat()
            canvas.drawRoundRect(rect, 10f, 10f, fillPaint)
        } else {
            val rect = RectF()
            rect.left = (x + 5).toFloat()
            rect.right = (x + mItemWidth - 5).toFloat()
            rect.top = (y + 5).toFloat()
            rect.bottom = (y + mItemHeight - 5).toFloat()
            canvas.drawRoundRect(rect, 10f, 10f, strokePaint)
        }

        return true
    }

    /**
     * 绘制日期文本
     *
     * @param canvas       canvas
     * @param calendar     日历日历calendar
     * @param x            日历Card x起点坐标
     * @param y            日历Card y起点坐标
     * @param hasScheme    是否是标记的日期
     * @param isSelectedState 是否选中
     */
    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedState: Boolean
    ) {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // The day number sits a sixth of the cell height above the library baseline, and the
        // second line a tenth below it. With a 120 px cell that is 20 px up and 12 px down.
        val mYValue = y - mItemHeight / 6

        // Today unselected gets the translucent background; today selected is already filled by
        // onDrawSelected.
        if (calendar.isCurrentDay && !isSelectedState) {
            val rect = RectF()
            rect.left = (x + 5).toFloat()
            rect.right = (x + mItemWidth - 5).toFloat()
            rect.top = (y + 5).toFloat()
            rect.bottom = (y + mItemHeight - 5).toFloat()
            canvas.drawRoundRect(rect, 20f, 20f, selectionPaint)
        }
        // Only the scheme strings "休" and "班" get the badge: a white circle near the top-right
        // corner, with the scheme text drawn in the calendar's schemeColor. Other schemes draw
        // nothing here.
        if (hasScheme && calendar.scheme != null && (calendar.scheme == "休" || calendar.scheme == "班")
        ) {
            canvas.drawCircle(
                x + mItemWidth - schemeMargin - schemeRadius / 2,
                y + schemeMargin + schemeRadius,
                schemeRadius,
                schemeBasicPaint
            )
            schemeTextPaint.color = calendar.schemeColor
            canvas.drawText(
                calendar.scheme,
                x + mItemWidth - schemeMargin - schemeRadius,
                y + schemeMargin + schemeTextBaseline,
                schemeTextPaint
            )
        }




        // The library paints are shared by every cell, so both branches set each colour used
        // later. Weekend days of the shown month get their own day-number and scheme colours.
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            mCurMonthTextPaint.setColor(-0x3ad3e1)
            mCurMonthLunarTextPaint.setColor(-0xa7adae)
            mSchemeTextPaint.setColor(-0x32cecf)
            mSchemeLunarTextPaint.setColor(-0x888889)
            mOtherMonthLunarTextPaint.setColor(-0x222223)
            mOtherMonthTextPaint.setColor(-0x222223)
        } else {
            mCurMonthTextPaint.setColor(-0xcccccd)
            mCurMonthLunarTextPaint.setColor(-0xa7adae)

            mSchemeTextPaint.setColor(-0xa9a9aa)
            mSchemeLunarTextPaint.setColor(-0x888889)
            mOtherMonthTextPaint.setColor(-0x222223)
            mOtherMonthLunarTextPaint.setColor(-0x222223)

        }



        // Today while selected sits on the filled rectangle, so its text paints turn white.
        // Otherwise the custom paints return to their normal colours.
        if (calendar.isCurrentDay && isSelectedState) {
            mCurMonthTextPaint.setColor(Color.WHITE)
            mCurMonthLunarTextPaint.setColor(Color.WHITE)
            holidayTextPaint.setColor(Color.WHITE)
            selectedTextPaint.setColor(Color.WHITE)
            dayTextPaint.setColor(Color.WHITE)

        } else {
            selectedTextPaint.setColor(resources.getColor(R.color.color_primary))
            holidayTextPaint.setColor(resources.getColor(R.color.calendar_green))
            dayTextPaint.setColor(-0xc573e3)
        }

        canvas.drawText(
            calendar.day.toString(),
            cx.toFloat(),
            mYValue + mTextBaseLine,
            if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
        )

        // java.util.Calendar months start at 0, hence month - 1. The time of day stays at the
        // current time.
        val day = java.util.Calendar.getInstance()
        day[java.util.Calendar.YEAR] = calendar.year
        day[java.util.Calendar.MONTH] = calendar.month - 1
        day[java.util.Calendar.DAY_OF_MONTH] = calendar.day


        val almanacDayEvents =
            AlmanacRepository.getInstance().getDayEvents(day)
        // Second-line priority is solar term, then the first almanac event, then the shuJiu name,
        // then the fu name, then the lunar date. The first non-empty match hides the rest.
        val solarTermOfDay = SeasonalDayHelper.getSolarTermOfDay(day)
        val shuJiuName = SeasonalDayHelper.getShuJiuName(day)
        val fuName = SeasonalDayHelper.getFuName(day)
        if (!TextUtils.isEmpty(solarTermOfDay)) {
            canvas.drawText(
                solarTermOfDay,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentMonth) selectedTextPaint else mOtherMonthLunarTextPaint
            )

        } else if (almanacDayEvents != null && !almanacDayEvents.isEmpty()) {
            val almanacEvent = almanacDayEvents[0]
            // A first event with a null or empty name falls back to the lunar date. For a
            // current-month cell it uses dayTextPaint when the cell's calendar has a solar term.
            if (almanacEvent.name == null || almanacEvent.name!!.isEmpty()) {
                canvas.drawText(
                    calendar.lunar,
                    cx.toFloat(),
                    mTextBaseLine + y + mItemHeight / 10,
                    if (calendar.isCurrentMonth) if (!TextUtils.isEmpty(calendar.solarTerm)) dayTextPaint else mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
                )
            } else {
                // Events of level 1 use selectedTextPaint; any other level uses holidayTextPaint.
                if (almanacEvent.level != 1) {
                    canvas.drawText(
                        almanacEvent.name!!,
                        cx.toFloat(),
                        mTextBaseLine + y + mItemHeight / 10,
                        if (calendar.isCurrentMonth) holidayTextPaint else mOtherMonthLunarTextPaint
                    )
                } else {
                    canvas.drawText(
                        almanacEvent.name!!,
                        cx.toFloat(),
                        mTextBaseLine + y + mItemHeight / 10,
                        if (calendar.isCurrentMonth) selectedTextPaint else mOtherMonthLunarTextPaint
                    )
                }
            }

        } else if (!TextUtils.isEmpty(shuJiuName)) {
            canvas.drawText(
                shuJiuName,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentMonth) selectedTextPaint else mOtherMonthLunarTextPaint
            )
        } else if (!TextUtils.isEmpty(fuName)) {
            canvas.drawText(
                fuName,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentMonth) selectedTextPaint else mOtherMonthLunarTextPaint
            )
        } else {
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentMonth) mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
            )
        }
    }

    companion object {
        /**
         * Passed as the Paint flags of fillPaint and strokePaint.
         */
        val DEFAULT_PAINT_FLAGS = 3

        /**
         * Converts dp to pixels, rounding halves up. For example, 7dp at density 2.75 gives 19.25
         * + 0.5 = 19.75, truncated to 19.
         */
        private fun dp(context: Context, dpValue: Float): Int {
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
