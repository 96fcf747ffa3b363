// Stands in for com.haibin:calendarview's MonthView (not served by a registry): lays out one month as 6 x 7 day cells and hands each cell to the subclass to draw
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Only six text paints are offered to subclasses here. The library's MonthView also provides
 * paints such as mSchemePaint, mSelectedPaint and mCurDayTextPaint, and it sets the scheme paint
 * to the day's scheme colour before onDrawScheme.
 */
public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mParent;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mSchemeTextPaint, mOtherMonthTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(16 * density);
        }
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mSchemeLunarTextPaint, mOtherMonthLunarTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(10 * density);
        }
        // Text sizes and colours are fixed here, while the library takes them from the
        // CalendarView's attributes.
        mCurMonthTextPaint.setColor(0xFF333333);
        mSchemeTextPaint.setColor(0xFF333333);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mSchemeLunarTextPaint.setColor(0xFF999999);
        mOtherMonthTextPaint.setColor(0xFFDDDDDD);
        mOtherMonthLunarTextPaint.setColor(0xFFDDDDDD);
        setBackgroundColor(Color.WHITE);
    }

    void setup(List<Calendar> items) {
        mItems = items;
        invalidate();
    }

    /** The day the user has picked. */
    protected boolean isSelected(Calendar calendar) {
        return mParent != null && calendar.equals(mParent.selected);
    }

    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int item = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, item * CalendarView.ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / CalendarView.ROWS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        // This stub never calls onLoopStart before each cell, which the library's MonthView does.
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean selected = isSelected(calendar);
            boolean drawnSelected = false;
            if (selected) {
                drawnSelected = onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            if (hasScheme && (drawnSelected || !selected)) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && mItemWidth > 0 && mItemHeight > 0) {
                    int col = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = Math.min(CalendarView.ROWS - 1, (int) (event.getY() / mItemHeight));
                    int index = row * 7 + col;
                    if (index >= 0 && index < mItems.size() && mParent != null) {
                        performClick();
                        mParent.onDayPicked(mItems.get(index));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
