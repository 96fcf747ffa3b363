/*
 * Draws a horizontally scrollable daily forecast. Each day gets a column itemWidth wide with its
 * name, date, day and night icons and texts, and wind. A smoothed high-temperature curve and a
 * smoothed low-temperature curve run across the columns, each with labelled points. setData
 * decodes the icons and works out every point position ahead of time, and onDraw only paints that
 * prepared state. Scrolling is a horizontal translation kept in matrix: onScroll and FlingRunnable
 * add to it, and mapRects turns it into srcRect, which the scroll and fling bounds read back.
 */
package com.fennovel.kmwnl.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.brarelor.xhwnl.R;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

import model.DailyWeather;
import weather.WeatherIconMapper;

/**
 * 天气折线图
 */
public class WeatherView extends View {

    public Paint mainTextPaint;
    public Paint subTextPaint;
    public Paint tempTextPaint;
    /**
     * Shared by drawCurve and drawPoints. Each of them sets its own style and color before
     * drawing, so the values set in initPaints only last until the first draw.
     */
    public Paint linePaint;
    public Paint gradientPaint;

    /**
     * Stays null until setData is called. onMeasure, onScroll and onDraw each branch on this.
     */
    public List<DailyWeather> dataList;
    public List<Bitmap> dayIcons;
    public List<Bitmap> nightIcons;
    /**
     * Positions in content coordinates, one per entry of dataList and in the same order. They are
     * filled by setData and read on every draw.
     */
    public List<Point> highPoints;
    public List<Point> lowPoints;
    /**
     * Both paths are reset and rebuilt on every onDraw, because drawCurve only appends to them.
     */
    public Path highPath; // 高温曲线
    public Path lowPath; // 低温曲线

    public int itemWidth = 230; // 每个 item 宽度
    public int textSize = 36;
    /**
     * Worked out once from the default size, giving 18. Only setTextSize keeps it in step with
     * textSize later.
     */
    public int textGap = textSize / 2;

    /**
     * Starting values for the min/max scan in setData. They are reset there before every scan.
     */
    public int maxTemp = -100, minTemp = 100; // 最高、最低温度
    /**
     * Display width in pixels. It serves as the viewport width for the scroll bounds, for the
     * touch guard and for the size used when there is no data.
     */
    public int screenWidth;

    public int dayColor = 0xff57c0e0;
    public int nightColor = 0xffe36068;

    /**
     * Only ever given horizontal translations, so it holds the current scroll offset and nothing
     * else.
     */
    public Matrix matrix;
    public RectF dstRect; // 原始区域
    public RectF srcRect; // 变换后区域

    public WeatherView(Context context) {
        super(context);
        initPaints();
    }

    public WeatherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    public float lastTouchX;
    public float lastTouchY;

    public FlingRunnable flinger; // 计算滑动效果
    /**
     * Stops any running fling by forcing its scroller to finish, so its next run() returns at
     * once. Called on each ACTION_DOWN so that a new touch halts the motion.
     */
    public final void cancelFling() {
        if(flinger != null) {
            flinger.cancel();
            flinger = null;
        }
    }

    /**
     * Applies matrix to dstRect and writes the result into srcRect. srcRect.left therefore becomes
     * the current translation, which is negative once the content is scrolled left. The redraw is
     * then requested.
     */
    public final void mapRects() {
        matrix.mapRect(srcRect, dstRect);
        invalidate();
        Logger.log("srcRect = " + srcRect + "dstRect = " + dstRect);
    }
    /**
     * Drives a fling with an OverScroller whose X value is the scroll offset in pixels. run()
     * turns each change in that offset into a matrix translation.
     */
    public class FlingRunnable implements Runnable {

        public final OverScroller scroller;
        public int lastX;
        public FlingRunnable(Context context) { scroller = new OverScroller(context);}
        public void cancel() { scroller.forceFinished(true);}

        /**
         * viewWidth is the full content width from getWidth(), while srcRect keeps the screen
         * width. The scroll range is therefore the extra content width.
         */
        public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            final RectF rect = srcRect;
            if(rect == null) return;

            // Turns the negative translation into a positive offset. For example, srcRect.left =
            // -300 gives startX = 300.
            int startX = Math.round(-rect.left);
            final int minX, maxX, minY, maxY;

            // Example: 7 days at 230 pixels give 1610 against a 1080 screen. The offset may then
            // run from 0 to 530. If the content is no wider than the screen, the offset stays
            // where it is.
            if (viewWidth > rect.width()) {
                minX = 0;
                maxX = Math.round(viewWidth - rect.width());
            } else {
                minX = maxX = startX;
            }

            int startY = Math.round(-rect.top);
            // srcRect is only 10 pixels high, so for any normal view Y is pinned to its start and
            // the fling moves only horizontally.
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }

            lastX = startX;
            // With Y pinned, this only starts a fling when the offset is not already at maxX.
            if(startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // Nothing more is posted once the scroller has finished or been cancelled, which ends
            // the animation loop.
            if(scroller.isFinished()) return;

            if(scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                scroller.getCurrY();
                // A larger offset moves the content left, so the matrix moves by the drop in
                // offset since the last frame. Example: going from an offset of 300 to 340
                // translates by -40.
                matrix.postTranslate(this.lastX - x, 0);
                mapRects();
                this.lastX = x;
                postOnAnimation(this);
            }
        }
    }

    /**
     * Instance field initialisers run after super(context) returns, so getContext() already has a
     * value here.
     */
    public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            final ViewParent mParent = getParent();
            if (mParent != null) {
                mParent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flinger = new FlingRunnable(getContext());
            // The velocity is negated so that a leftward swipe, which has negative velocityX,
            // increases the scroll offset and moves the content left. Vertical velocity is
            // dropped.
            flinger.fling(getWidth(), getHeight(), (int) -velocityX, 0);
            post(flinger);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            final ViewParent parent = getParent();
            if (dataList == null) {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

            // dstRect.left - srcRect.left is how far the content has been scrolled left. This is
            // true once that distance plus the screen width reaches the measured width, meaning
            // the right end is already showing. Example: 530 + 1080 >= 1610.
            boolean canScrollRight = (dstRect.left - srcRect.left + screenWidth) >= getMeasuredWidth();
            // Drags past the left edge (srcRect.left >= 0 while dragging right) or past the right
            // end are refused. The parent then gets the gesture back.
            if ((srcRect.left >= 0 && distanceX < 0) || (canScrollRight && distanceX > 0)) {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

            // scroll
            Logger.log("onScroll distanceX:" + distanceX + "; distanceY: " + distanceY);
            matrix.postTranslate(-distanceX, 0);
            mapRects();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            return true;
        }

    });

    /**
     * Each point is a coloured disc of radius 10 with a white disc of radius 5 on top, giving a
     * ring. The paint's style and color are left changed afterwards.
     */
    public final void drawPoints(int count, Canvas canvas, List<Point> points, boolean isLow, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for(int i = 0; i < count; ++i) {
            paint.setColor(isLow ? nightColor : dayColor);
            canvas.drawCircle(points.get(i).x, points.get(i).y, 10.0f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(points.get(i).x, points.get(i).y, 5.0f, paint);
        }
    }

    /**
     * Adds one cubic segment per pair of neighbouring points to path. It also draws the
     * temperature label of every point except the last inside the loop, and the last one after it.
     * With a single point the loop never runs, so only that label is drawn.
     */
    public final void drawCurve(int count, Canvas canvas, Path path, List<Point> points, boolean isLow, Paint paint) {
        paint.setColor(isLow ? nightColor : dayColor);
        paint.setStyle(Paint.Style.STROKE);
        for(int i = 0; i < count - 1; ++i) {
            if(i == 0) { // 起点
                path.moveTo(points.get(i).x, points.get(i).y);
            }

            int a = points.get(i).x;
            int b = points.get(i).y;
            int c = points.get(i + 1).x;
            int d = points.get(i + 1).y;
            // The neighbours before and after the segment are clamped to the list. For i = 0 the
            // previous point is point 0 itself, and for the last segment the next point is the
            // final point.
            int aBeforeC = points.get(clamp(count, i - 1)).x;
            int bBeforeC = points.get(clamp(count, i - 1)).y;
            int aPrior = points.get(clamp(count, i + 2)).x;
            int bPrior = points.get(clamp(count, i + 2)).y;
            // The first control point leaves point i along the direction from point i-1 to point
            // i+1. The second arrives at point i+1 along the direction from point i to point i+2.
            // Both are scaled by k. Example: a=0, aBeforeC=0, c=230 gives a first control x of 46.
            float k = 0.2f;

            // k 的作用是控制曲线的平直程度
            path.cubicTo(
                a + k * (c - aBeforeC),
                b + k * (d - bBeforeC),
                c - k * (aPrior - a),
                d - k * (bPrior - b),
                c,
                d
            );

            // High labels sit 20 pixels above their point. Low labels sit textSize + 20 pixels
            // below, so their baseline clears the ring.
            if(!isLow) {
                canvas.drawText(dataList.get(i).getHighTemp() + "°", points.get(i).x,  points.get(i).y - 20, tempTextPaint);
            } else {
                canvas.drawText(dataList.get(i).getLowTemp() + "°", points.get(i).x,  points.get(i).y + textSize + 20, tempTextPaint);
            }
        }

        int lastOne = count - 1;
        // 终点
        if(!isLow) {
            canvas.drawText(dataList.get(lastOne).getHighTemp() + "°", points.get(lastOne).x,  points.get(lastOne).y - 20, tempTextPaint);
        } else {
            canvas.drawText(dataList.get(lastOne).getLowTemp() + "°", points.get(lastOne).x,  points.get(lastOne).y + textSize + 20, tempTextPaint);
        }

        // The curve is stroked only after all its segments are in place, and underneath the rings
        // that onDraw draws later.
        canvas.drawPath(path, paint);
    }

    /**
     * 限制索引值在合理的范围内
     * @param count 数据的总量
     * @param index 当前索引
     */
    public final int clamp(int count, int index) {
        // Example with count = 5: an index of -1 gives 0, an index of 6 gives 4, and 2 stays 2.
        if(index > (count - 1)) return count - 1;
        else return Math.max(index, 0);
    }

    /**
     * Draws in coordinates local to one column. onDraw translates the canvas by itemWidth before
     * each later column, and center is half the column width.
     */
    public final void drawItem(int index, Canvas canvas, int center, int firstLine) {
        DailyWeather data = dataList.get(index);
        // Only the entry whose day name equals 今天 gets the gradient background across the whole
        // column height.
        if(data.getDayName().equals("今天")) {
            canvas.drawRoundRect(0, 0, itemWidth, getMeasuredHeight(), 10, 10, gradientPaint);
        }

        // 日期
        canvas.drawText(data.getDayName(), center, firstLine, mainTextPaint);

        canvas.drawText(data.getDateText() , center, firstLine + textSize + textGap, subTextPaint);

        // 白天天气图标
        canvas.drawBitmap(dayIcons.get(index), center / 2, firstLine + textSize + textGap * 2, mainTextPaint);

        // The icons are itemWidth/2 square, which equals center, and they are placed at x =
        // center/2. That centres them, and this text sits center pixels lower so it clears the
        // icon.
        canvas.drawText(data.getDayWeatherText() , center, firstLine + textSize + textGap * 4 + center, tempTextPaint);

        // The 500-pixel gap between the day and night texts is the band that the curves from
        // setData fall into.
        canvas.drawText(data.getNightWeatherText() , center, firstLine + textSize + textGap * 4 + center + 500, tempTextPaint);

        // 夜间天气图标
        canvas.drawBitmap(nightIcons.get(index), center / 2, firstLine + textSize + textGap * 5 + center + 500, mainTextPaint);

        // center * 2 makes room for both icons above the wind lines, which sit 3 textGap apart.
        canvas.drawText(data.getWindDirection() , center, firstLine + textSize + textGap * 8 + center * 2 + 500, subTextPaint);

        canvas.drawText(data.getWindSpeed() , center, firstLine + textSize + textGap * 11 + center * 2 + 500, subTextPaint);
    }

    // 初始化画笔
    public final void initPaints() {
        // Also sets up the scroll state. Both rects start as the screen width by 10 pixels, and
        // the matrix starts as identity.
        matrix = new Matrix();
        dstRect = new RectF();
        srcRect = new RectF();
        screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        Logger.log("screenWith = " + screenWidth);
        dstRect.set(0, 0, screenWidth, 10);
        srcRect.set(0, 0, screenWidth, 10);

        // main
        mainTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); // 抗锯齿、位图过滤
        mainTextPaint.setTextAlign(Paint.Align.CENTER);
        mainTextPaint.setTextSize(textSize);
        mainTextPaint.setColor(getResources().getColor(R.color.font_black_1));

        // sub
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextSize(textSize / 2f);
        subTextPaint.setColor(getResources().getColor(R.color.font_gray));

        // temperature
        tempTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        tempTextPaint.setTextAlign(Paint.Align.CENTER);
        tempTextPaint.setTextSize(textSize);
        tempTextPaint.setColor(getResources().getColor(R.color.font_black_1));
        tempTextPaint.setFakeBoldText(true);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        linePaint.setColor(dayColor);
        linePaint.setStrokeWidth(6.0f);
        linePaint.setStyle(Paint.Style.STROKE);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setStrokeWidth(6.0f);

        highPath = new Path();
        lowPath = new Path();
    }

    /**
     * Creates each list on first use and empties it afterwards, so that setData always appends to
     * empty lists.
     */
    public final void resetLists() {
        if(dayIcons == null) dayIcons = new ArrayList<>();
        else dayIcons.clear();

        if(nightIcons == null) nightIcons = new ArrayList<>();
        else nightIcons.clear();

        if(highPoints == null) highPoints = new ArrayList<>();
        else highPoints.clear();

        if(lowPoints == null) lowPoints = new ArrayList<>();
        else lowPoints.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Emptying the icon lists makes their size differ from dataList. onAttachedToWindow relies
        // on this to decode them again.
        if(dayIcons != null) dayIcons.clear();
        if(nightIcons != null) nightIcons.clear();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the icons and points when a view is attached again after a detach. An empty
        // dataList matches empty icon lists, so it is skipped.
        if(dataList != null && dayIcons != null && dayIcons.size() != dataList.size()) setData(dataList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data there is nothing to draw. This also keeps drawCurve from reading index -1.
        if(dataList == null || dataList.isEmpty()) return;
        Logger.log("onDraw");
        int count = dataList.size();
        int center = itemWidth / 2;

        // Replaces the canvas transform with the scroll matrix, so everything below is drawn in
        // content coordinates.
        canvas.setMatrix(this.matrix);
        int firstLine = textSize * 2 + 10 + getPaddingTop();

        // 画布调整偏移
        canvas.save();
        // Translations add up: column i is drawn i * itemWidth to the right. The restore
        // afterwards returns the canvas to content coordinates, which the curve points already
        // use.
        for(int i = 0; i < count; ++i) {
            if(i != 0) {
                canvas.translate(itemWidth, 0);
            }
            // 画每一项的内容
            drawItem(i, canvas, center, firstLine);
        }
        canvas.restore();
        highPath.reset();
        lowPath.reset();

        Logger.log("onDraw2");
        // 画高温的路径
        drawCurve(count, canvas, highPath, highPoints, false, linePaint);

        // 画低温的路径
        drawCurve(count, canvas, lowPath, lowPoints, true, linePaint);
        Logger.log("onDraw3");
        // 画点
        drawPoints(count, canvas, highPoints, false, linePaint);
        drawPoints(count, canvas, lowPoints, true, linePaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.log("onMeasure");
        // Height example with the defaults: 108 + 40 + 198 + 230 + 500 = 1076, plus the top
        // padding.
        if (dataList == null) {
            Logger.log("onMeasure null");
            setMeasuredDimension(
                    View.resolveSize(screenWidth, widthMeasureSpec),
                    View.resolveSize(textSize * 3 + 40 + getPaddingTop() + textGap * 11 + itemWidth + 500, heightMeasureSpec)
            );
        } else {
            Logger.log("onMeasure no null");
            // With data, the width is the whole content width, for example 7 × 230 = 1610. The
            // parent's width spec is ignored here.
            setMeasuredDimension(
                    dataList.size() * itemWidth,
                    View.resolveSize(textSize * 3 + 40 + getPaddingTop() + textGap * 11 + itemWidth + 500, heightMeasureSpec)
            );
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the content fits on the screen, no touch is consumed and the parent keeps the
        // gesture.
        if (getMeasuredWidth() <= screenWidth) return false;
        // Raw screen coordinates are used. lastTouchX and lastTouchY are only set on ACTION_DOWN,
        // so the test on MOVE compares the total movement since the press.
        final int y = (int) event.getRawY();
        final int x = (int) event.getRawX();

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            final ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            cancelFling();
            lastTouchX = x;
            lastTouchY = y;
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            float offsetX = x - lastTouchX;
            float offsetY = y - lastTouchY;
            // For a mostly vertical drag the parent is allowed to intercept again, for example to
            // scroll vertically.
            if (Math.abs(offsetX) < Math.abs(offsetY)) {
                // 纵向滑动为主，父容器可以接收此次 MotionEvent
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Every event, including the first ACTION_DOWN, still goes to the detector, which does the
        // actual scrolling and flinging.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setData(List<DailyWeather> data) {
        this.dataList = data;
        // 窗口数据改变，原来数据清除
        resetLists();
        // Reset before the scan so that the old extremes do not carry over from earlier data.
        maxTemp = -100;
        minTemp = 100;
        int center = itemWidth / 2;
        for(DailyWeather d : data) {
            if(d.getHighTemp() > maxTemp) maxTemp = d.getHighTemp();
            if(d.getLowTemp() < minTemp) minTemp = d.getLowTemp();

            // Each icon is decoded and scaled to itemWidth/2 square. setScreenItem must therefore
            // come before setData to change icon size and point spacing.
            dayIcons.add(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(
                            getResources(), WeatherIconMapper.getIconRes(d.getDayWeatherCode())), itemWidth / 2, itemWidth / 2, true)
            );

            nightIcons.add(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(
                            getResources(), WeatherIconMapper.getIconRes(d.getNightWeatherCode())), itemWidth / 2, itemWidth / 2, true)
            );
        }

        // An empty list leaves maxTemp at -100 and minTemp at 100. The method then returns without
        // points, a layout request or a redraw.
        if(maxTemp < minTemp) return;
        // 确定折线第一个点的位置
        int firstPointPosition = textSize * 2 + 10 + getPaddingTop() + textSize * 2 + textGap * 6 + center;
        // 计算每度温度的像素（温差为 0 时按 1 计算）
        int pixelsPerUnit = (500 - textSize * 5) / Math.max(maxTemp - minTemp, 1);

        // Example with the defaults, no padding, and highs and lows spanning 20 to 30: the first
        // point is at 72 + 10 + 72 + 108 + 115 = 377. Each degree is 320 / 10 = 32 pixels. A high
        // of 25 lands at y = 377 + 5 × 32 = 537, and the low of 20 lands at 697.
        int count = data.size();
        for(int i = 0; i < count; ++i) {
            DailyWeather day = data.get(i);
            // 规定点的位置
            Point highPoint = new Point(i * itemWidth + center, firstPointPosition + (maxTemp - day.getHighTemp()) * pixelsPerUnit);
            Point lowPoint = new Point(i * itemWidth + center, firstPointPosition + (maxTemp - day.getLowTemp()) * pixelsPerUnit);
            highPoints.add(highPoint);
            lowPoints.add(lowPoint);
        }

        // A vertical gradient for the today column. It runs from a pale tint at the top to white
        // at the same height onMeasure reports.
        LinearGradient shader = new LinearGradient(itemWidth, 0, itemWidth, textSize * 3 + 40 + getPaddingTop() + textGap * 11 + itemWidth + 500, Color.argb(0xff, 230 + 5, 249, 252), Color.argb(255, 255, 255, 255), Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);

        // The width depends on the data size, so the view is measured again before being redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * No redraw is requested. The new color is used by the curves and points on the next onDraw.
     */
    public void setDayColor(int dayColor) {
        this.dayColor = dayColor;
    }

    public void setNightColor(int nightColor) {
        this.nightColor = nightColor;
    }

    public void setScreenItem(int itemNum) {
        // itemNum must be positive, because zero throws ArithmeticException. Example: a 1080
        // screen with 5 items gives itemWidth 216 and a text size of 36.
        itemWidth = screenWidth / itemNum;
        int size = itemWidth / 6;
        setTextSize(size);
    }

    /**
     * These ratios differ from the ones in initPaints. Here temperature text is 3/4 and secondary
     * text 2/3 of textSize, for example 27 and 24 for a size of 36.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.textGap = textSize / 2;

        mainTextPaint.setTextSize(textSize);
        tempTextPaint.setTextSize(textSize * 3f / 4f);
        subTextPaint.setTextSize(textSize * 2f / 3f);
    }

}
