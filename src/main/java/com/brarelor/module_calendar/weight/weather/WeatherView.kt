/*
 * Draws a horizontally scrollable row of daily weather columns, each itemWidth pixels wide, with
 * icons and text plus smooth day and night temperature curves joined across the columns. setData
 * works out the temperature range, the scaled icon bitmaps and the curve points, then requests
 * layout, so onMeasure makes the view the list size times itemWidth wide. Scrolling lives in one
 * Matrix that only ever receives x translations, from drags in onScroll and from fling frames in
 * WeatherScroller. updateMappedRect maps baseRect through that matrix, so mappedRect.left is the
 * current offset, and onDraw installs the matrix on the canvas before drawing columns, then
 * curves, then point markers. setScreenItem must run before setData, because the bitmaps and
 * points are computed from itemWidth.
 */
package com.brarelor.module_calendar.weight.weather

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.view.GestureDetectorCompat
import app.common.Logger2
import app.weather.WeatherResources
import com.brarelor.module_calendar.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WeatherView : View {

    companion object

    /**
     * Curve and marker colour for day temperatures; drawCurve and drawPoints read it on every
     * draw.
     */
    @JvmField internal var dayColor = 0xFF57C0E0.toInt()
    private var nightColor = 0xFFE36068.toInt()
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Display width in pixels, read once in initPaints; it serves as the viewport width for scroll
     * limits, touch handling and setScreenItem.
     */
    private var screenWidth = 0
    private var weatherList: List<WeatherData>? = null
    private var itemWidth = 230
    private var textSize = 36
    private var halfTextSize = textSize / 2

    /**
     * Sentinels that any temperature between -100 and 100 replaces; setData resets them before
     * each scan.
     */
    private var maxTem = -100
    private var minTem = 100

    /**
     * Marker centres in content coordinates, with x already including itemWidth times the index;
     * setData fills them and drawCurve and drawPoints read them.
     */
    private var dayPointList: MutableList<Point>? = null
    private var nightPointList: MutableList<Point>? = null

    private var dayWeatherBitmaps: MutableList<Bitmap>? = null
    private var nightWeatherBitmaps: MutableList<Bitmap>? = null

    private var dayPath: Path? = null
    private var nightPath: Path? = null

    /**
     * baseRect is a fixed screen-wide strip 10 pixels high, and mappedRect is that strip after the
     * scroll matrix, so mappedRect.left equals minus the scroll offset.
     */
    private var baseRect: RectF? = null
    private var mappedRect: RectF? = null
    private var matrix: Matrix? = null

    private var weekPaint: Paint? = null
    private var subtitlePaint: Paint? = null
    private var tempPaint: Paint? = null
    private var linePaint: Paint? = null
    private var backgroundPaint: Paint? = null
    private var scroller: WeatherScroller? = null

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }


    /**
     * Called on ACTION_DOWN, so a new touch stops a running fling at once.
     */
    private fun stopScroller() {
        if (scroller != null) {
            scroller!!.stop()
            scroller = null
        }
    }

    /**
     * fling sets up the OverScroller in scroll-offset space, and run is posted again and again,
     * turning each change in offset into a matrix translation.
     */
    private inner class WeatherScroller internal constructor(context: Context?) : Runnable {
        private val scroller: OverScroller = OverScroller(context)
        /**
         * Offset applied at the previous frame; run translates by the difference, so the frames
         * add up to the total distance.
         */
        var lastX = 0
        fun stop() {
            scroller.forceFinished(true)
        }

        fun fling(viewWidth: Int, viewHeight: Int, velocityX: Int, velocityY: Int) {
            if (baseRect == null) {
                return
            }
            // Current scroll offset, which grows as content moves left: a matrix translation of
            // -300 gives startX 300.
            val startX = Math.round(-mappedRect!!.left)
            var minX: Int
            var maxX: Int
            val minY: Int
            val maxY: Int
            // The offset may range from 0 to the content width minus the viewport, e.g. 0..530 for
            // 7 columns of 230 on a 1080 screen; when the content fits, both limits pin to startX.
            if (screenWidth < viewWidth) {
                minX = 0
                maxX = viewWidth - screenWidth
            } else {
                maxX = startX
                minX = maxX
            }
            // baseRect is 10 pixels high and never moves, so for any taller view minY and maxY
            // both equal startY and vertical flings do nothing.
            val startY = Math.round(-baseRect!!.top)
            if (viewHeight < baseRect!!.height()) {
                minY = 0
                maxY = Math.round(baseRect!!.height() - viewHeight)
            } else {
                maxY = startY
                minY = maxY
            }
            lastX = startX
            // With Y pinned, a fling starts only when the offset is not already at maxX; otherwise
            // the scroller stays finished and run returns at once.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0)
            }
        }

        /**
         * Each frame advances the scroller, applies the change in offset and reposts itself until
         * computeScrollOffset reports the end or stop forces it to finish.
         */
        override fun run() {
            if (scroller.isFinished) {
                return
            }
            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                // A growing offset moves content left, hence the negative delta: going from offset
                // 300 to 340 translates by -40.
                matrix!!.postTranslate(lastX - newX.toFloat(), 0f)
                updateMappedRect()
                lastX = newX
                postOnAnimation(this)
            }
        }
    }

    /**
     * Must follow every matrix change, because the edge checks in onScroll and the fling start
     * read mappedRect.
     */
    private fun updateMappedRect() {
        // 通过 Matrix 变换映射矩形
        matrix!!.mapRect(mappedRect, baseRect)
        invalidate()
        Logger2.debug("srcRect = ${mappedRect}dstRect = ${baseRect}")
    }

    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true lets the detector deliver later scroll and fling callbacks for this
        // gesture.
        override fun onDown(e: MotionEvent): Boolean {
            val parent = parent
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fresh scroller for each fling; velocity is negated because a leftward fling, with
            // negative velocityX, must raise the scroll offset.
            scroller = WeatherScroller(context)
            scroller!!.fling(width, height, -velocityX.toInt(), 0)
            post(scroller!!)
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val parent = parent

            if (weatherList == null) {
                parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }

            // baseRect.left is 0, so this is the scroll offset plus the viewport width, the
            // content x at the screen's right edge; once it reaches the measured width, nothing
            // lies further right.
            val baseEdge = baseRect!!.left - mappedRect!!.left + screenWidth // 基准左边界
            val isOverBase = baseEdge >= measuredWidth // 已经滑到内容右端
            // mappedRect.left >= 0 means no offset, and a negative distanceX is a rightward drag
            // that would reveal space before the first column.
            val isReachLeftDirection = mappedRect!!.left >= 0 && distanceX < 0 // 已经达到左边界还往左滑
            val isReachRightDirection = isOverBase && distanceX > 0 // 已经达到右边界还往右滑

            // 任一条件成立则交由父级接管
            if (isReachLeftDirection || isReachRightDirection) {
                parent?.requestDisallowInterceptTouchEvent(false)
                return false;
            }

            // 未达到边界，正常处理滚动
            Logger2.debug("onScroll distanceX:${distanceX}; distanceY: ${distanceY}")
            // distanceX is the finger movement reversed, so a leftward drag of 20 (distanceX 20)
            // shifts the content by -20.
            matrix!!.postTranslate(-distanceX, 0f) // 使用矩阵平移
            updateMappedRect()

            // 保持事件拦截
            parent?.requestDisallowInterceptTouchEvent(true)
            return true

        }

    })

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val data = weatherList
        // onDetachedFromWindow empties the bitmap lists, so on reattach setData rebuilds them from
        // the kept data before onDraw indexes them.
        if (data != null && dayWeatherBitmaps.isNullOrEmpty()) {
            setData(data)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dayWeatherBitmaps?.clear()
        nightWeatherBitmaps?.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (weatherList.isNullOrEmpty()) {
            return
        }
        Logger2.debug("onDraw")
        val centerX = itemWidth / 2
        val listSize = weatherList!!.size;
        // Replaces the canvas matrix with the scroll matrix, so everything below is drawn in
        // content coordinates shifted by the current translation.
        canvas.setMatrix(matrix)

        // Baseline of the week text; drawItem stacks every other row below it.
        val baseH = textSize * 2 + 10 + paddingTop
        // 绘制天气列表
        canvas.save()
        // Translations add up inside save/restore, so column i lands at x = i × itemWidth while
        // drawItem works in local column coordinates.
        for (i in 0 until listSize) {
            if (i != 0) {
                canvas.translate(itemWidth.toFloat(), 0f)
            }
            drawItem(i, canvas, centerX, baseH)
        }
        canvas.restore()

        // The paths are reused across frames and would keep earlier segments without a reset.
        dayPath!!.reset()
        nightPath!!.reset()
        Logger2.debug("onDraw2")
        // Curves are drawn after restore because the point x values already include the column
        // offset; markers come last so they sit on top of both lines.
        drawCurve(listSize, canvas, dayPath!!, dayPointList, false, linePaint!!)
        drawCurve(listSize, canvas, nightPath!!, nightPointList, true, linePaint!!)

        Logger2.debug("onDraw3")
        // 绘制圆圈
        drawPoints(listSize, canvas, dayPointList!!, false, linePaint!!)
        drawPoints(listSize, canvas, nightPointList!!, true, linePaint!!)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger2.debug("onMeasure")
        // Without data the view asks for one screen width; with data the width is forced to the
        // list size times itemWidth, ignoring the width spec, which makes the content wider than
        // the screen.
        if (weatherList == null) {
            Logger2.debug("onMeasure null")
            // 还未加载出来数据
            val viewWidth = resolveSize(screenWidth, widthMeasureSpec)
            // With textSize 36, itemWidth 230 and no padding this is 108 + 40 + 198 + 230 + 500 =
            // 1076, leaving 30 pixels below the last baseline drawn in drawItem.
            val viewHeight = resolveSize(textSize * 3 + 40 + paddingTop + halfTextSize * 11 + itemWidth + 500, heightMeasureSpec)
            setMeasuredDimension(viewWidth, viewHeight)
            return
        } else {
            Logger2.debug("onMeasure no null")
            val viewWidth = weatherList!!.size * itemWidth
            val viewHeight = resolveSize(textSize * 3 + 40 + paddingTop + halfTextSize * 11 + itemWidth + 500, heightMeasureSpec)
            setMeasuredDimension(viewWidth, viewHeight)
        }
    }

    /**
     * 触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 内容未溢出，不处理事件
        if (measuredWidth <= screenWidth) {
            // Returning false on ACTION_DOWN means this view receives no further events of that
            // gesture.
            return false
        }
        // lastTouchX and lastTouchY are set only on ACTION_DOWN, so the test below compares the
        // total movement since the press, not single move steps.
        val y = event.rawY
        val x = event.rawX

        if (event.action == MotionEvent.ACTION_DOWN) {
            // 按下时禁用父容器拦截
            parent?.requestDisallowInterceptTouchEvent(true)
            stopScroller()
            lastTouchX = x
            lastTouchY = y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = x - lastTouchX
            val dy = y - lastTouchY
            // For example, a move of 10 across and 40 down releases the parent, which may then
            // take the gesture for vertical scrolling.
            if (abs(dx) < abs(dy)) {
                // 允许父容器拦截垂直滚动
                val parent = parent
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return gestureDetector.onTouchEvent(event)

    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Must run from every constructor, since drawing and gesture code dereference the matrix,
     * rectangles, paints and paths with !!; textSize is still the default 36 here.
     */
    private fun initPaints() {
        // 初始化矩阵、矩形和画笔
        matrix = Matrix()
        baseRect = RectF()
        mappedRect = RectF()

        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        Logger2.debug("screenWith = $screenWidth")
        baseRect?.set(0f, 0f, screenWidth.toFloat(), 10f)
        mappedRect?.set(0f, 0f, screenWidth.toFloat(), 10f)

        weekPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        weekPaint?.textAlign = Paint.Align.CENTER
        weekPaint?.textSize = textSize.toFloat()
        weekPaint?.color = resources.getColor(R.color.text_black)

        subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        subtitlePaint?.textAlign = Paint.Align.CENTER
        subtitlePaint?.textSize = textSize / 2F
        subtitlePaint?.color = resources.getColor(R.color.text_gray)

        tempPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        tempPaint?.textAlign = Paint.Align.CENTER
        tempPaint?.textSize = textSize.toFloat()
        tempPaint?.color = resources.getColor(R.color.text_black)
        tempPaint?.isFakeBoldText = true

        // Shared by drawCurve and drawPoints, which set its colour and style on each use.
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        linePaint?.color = dayColor
        linePaint?.strokeWidth = 6F
        linePaint?.style = Paint.Style.STROKE

        // setData gives it a gradient shader; it paints only the highlighted column's background.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        backgroundPaint?.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint?.strokeWidth = 6F

        dayPath = Path()
        nightPath = Path()
    }

    /**
     * Existing lists are cleared rather than replaced, so setData can run again on the same view.
     */
    private fun resetLists() {
        if (dayWeatherBitmaps == null) dayWeatherBitmaps = ArrayList() else dayWeatherBitmaps?.clear()
        if (nightWeatherBitmaps == null) nightWeatherBitmaps = ArrayList() else nightWeatherBitmaps?.clear()
        if (dayPointList == null) dayPointList = ArrayList() else dayPointList?.clear()
        if (nightPointList == null) nightPointList = ArrayList() else nightPointList?.clear()
    }

    /**
     * 设置数据
     */
    fun setData(data: List<WeatherData>) {
        weatherList = data
        resetLists()

        val centerX = itemWidth / 2
        // maxTem comes from day temperatures only and minTem from night ones, so the range spans
        // both curves.
        maxTem = -100
        minTem = 100
        data.forEach {
            maxTem = max(maxTem, it.dayTem)
            minTem = min(minTem, it.nightTem)
            // Each icon is scaled to a square half a column wide; drawItem puts it at x = centerX
            // / 2, which centres it in the column.
            dayWeatherBitmaps!!.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, WeatherResources.getWeatherIconRes(it.dayWeather)), itemWidth / 2, itemWidth / 2, true))
            nightWeatherBitmaps!!.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, WeatherResources.getWeatherIconRes(it.nightWeather)), itemWidth / 2, itemWidth / 2, true))
        }
        // With empty data the sentinels stay at -100 and 100, so the method stops here without
        // points and without requesting layout; onDraw then returns early on the empty list.
        if (maxTem < minTem) return

        val defH = textSize * 2 + 10 + paddingTop
        // Top of the curve band, where maxTem is drawn: with the defaults and no padding, 82 + 72
        // + 108 + 115 = 377.
        val defY = defH + textSize * 2 + halfTextSize * 6 + centerX
        // 每一度温差对应的像素高度
        val lineRate = (500 - textSize * 5) / max(1, maxTem - minTem)
        data.forEachIndexed { index, weatherData ->
            dayPointList?.add(Point(itemWidth * index + centerX, defY + (maxTem - weatherData.dayTem) * lineRate))
            nightPointList?.add(Point(itemWidth * index + centerX, defY + (maxTem - weatherData.nightTem) * lineRate))
        }

        // Vertical fade over the full measured height, from a light tint at the top to white.
        val gradient = LinearGradient(itemWidth.toFloat(), 0f, itemWidth.toFloat(), (textSize * 3 + 40 + paddingTop + halfTextSize * 11 + itemWidth + 500).toFloat(), Color.argb(255, 0xeb, 0xf9, 0xfc), Color.WHITE, Shader.TileMode.CLAMP)
        backgroundPaint?.setShader(gradient)

        requestLayout()
        invalidate()
    }

    /**
     * Draws one column in local coordinates, stacking rows down from baseH; the night rows sit 500
     * pixels below the day rows, leaving room for the curves.
     */
    private fun drawItem(i: Int, canvas: Canvas, centerX: Int, baseH: Int) {
        val bean = weatherList!![i]
        // 背景
        if (bean.week == "今天") {
            canvas.drawRoundRect(0f, 0f, itemWidth.toFloat(), measuredHeight.toFloat(), 10f, 10f, backgroundPaint!!)
        }


        // 周
        canvas.drawText(bean.week, centerX.toFloat(), baseH.toFloat(), weekPaint!!)

        // 日期
        canvas.drawText(bean.date, centerX.toFloat(), (baseH + textSize + halfTextSize).toFloat(), subtitlePaint!!)

        // 白天天气
        val bitmap = dayWeatherBitmaps!![i]
        canvas.drawBitmap(bitmap, (centerX / 2).toFloat(), (baseH + textSize + halfTextSize * 2).toFloat(), weekPaint)

        // 白天文字

        canvas.drawText(bean.day, centerX.toFloat(), (baseH + textSize + halfTextSize * 4 + centerX).toFloat(), tempPaint!!)

        // 晚上文字
        canvas.drawText(bean.night, centerX.toFloat(), (baseH + textSize + halfTextSize * 4 + centerX + 500).toFloat(), tempPaint!!)

        // 晚上天气
        canvas.drawBitmap(nightWeatherBitmaps!![i], (centerX / 2).toFloat(), (baseH + textSize + halfTextSize * 5 + centerX + 500).toFloat(), weekPaint)

        // 担风力度
        canvas.drawText(bean.wind, centerX.toFloat(), (baseH + textSize + halfTextSize * 8 + centerX * 2 + 500).toFloat(), subtitlePaint!!)

        canvas.drawText(bean.windLevel, centerX.toFloat(), (baseH + textSize + halfTextSize * 11 + centerX * 2 + 500).toFloat(), subtitlePaint!!)

    }


    /**
     * Adds one cubic segment per pair of neighbouring points and writes each point's temperature
     * label; pointList and weatherList must both hold at least listSize entries.
     */
    private fun drawCurve(listSize: Int, canvas: Canvas, path: Path, pointList: List<Point>?, isNight: Boolean, linePaint: Paint) {
        linePaint.color = if (isNight) nightColor else dayColor
        linePaint.style = Paint.Style.STROKE

        // Stops one short because each pass draws the segment to the next point; the last label
        // follows the loop, and with one item the path stays empty.
        for (i in 0 until listSize - 1) {

            // 当前点
            if (i == 0) {
                path.moveTo(pointList!![i].x.toFloat(), pointList[i].y.toFloat())
            }

            // 当前点
            val p0 = pointList!![i]
            // 下一个点
            val p1 = pointList[i + 1]

            // 使用备用点或调整曲线形状
            val backupIndex = clampIndex(listSize, i - 1)
            val backupIndex2 = clampIndex(listSize, i + 2)

            // 计算控制点1和控制点2的调整值（根据相邻点调整控制点）
            val cp1xAdjustment = (p1.x - pointList[backupIndex].x) * 0.2f
            val cp1yAdjustment = (p1.y - pointList[backupIndex].y) * 0.2f
            val cp2xAdjustment = (pointList[backupIndex2].x - p0.x) * 0.2f
            val cp2yAdjustment = (pointList[backupIndex2].y - p0.y) * 0.2f

            val cp1x = p0.x + cp1xAdjustment
            val cp1y = p0.y + cp1yAdjustment
            val cp2x = p1.x - cp2xAdjustment
            val cp2y = p1.y - cp2yAdjustment

            // 绘制三次贝塞尔曲线，调整控制点位置
            path.cubicTo(cp1x, cp1y, cp2x, cp2y, p1.x.toFloat(), p1.y.toFloat())

            // 绘制文本
            if (!isNight) {
                // Day labels sit 20 pixels above the marker, and night labels have their baseline
                // textSize + 20 below it.
                canvas.drawText("${weatherList!![i].dayTem}°", pointList[i].x.toFloat(), pointList[i].y.toFloat() - 20, tempPaint!!);
            } else {
                canvas.drawText("${weatherList!![i].nightTem}°", pointList[i].x.toFloat(), pointList[i].y + textSize + 20.toFloat(), tempPaint!!)
            }
        }

        if (!isNight) {
            canvas.drawText("${weatherList!![listSize - 1].dayTem}°", pointList!![listSize - 1].x.toFloat(), pointList[listSize - 1].y.toFloat() - 20, tempPaint!!);
        } else {
            canvas.drawText("${weatherList!![listSize - 1].nightTem}°", pointList!![listSize - 1].x.toFloat(), pointList[listSize - 1].y + textSize + 20.toFloat(), tempPaint!!)
        }

        // 绘制路径
        canvas.drawPath(path, linePaint)
    }

    /**
     * Clamps into 0..size-1, e.g. -1 becomes 0 and size + 1 becomes size - 1.
     */
    private fun clampIndex(size: Int, index: Int): Int {
        return when {
            index > size - 1 -> size - 1
            else -> max(index, 0) // 如果 index < 0，则使用 0
        }
    }


    /**
     * 画点
     */
    private fun drawPoints(listSize: Int, canvas: Canvas, pointList: List<Point>, isNight: Boolean, linePaint: Paint) {
        // Each marker is a disc in the line colour with a smaller white disc on top, giving a
        // ring; the 6-pixel FILL_AND_STROKE stroke adds 3 to both radii.
        linePaint.style = Paint.Style.FILL_AND_STROKE
        for (i in 0 until listSize) {
            linePaint.color = if (isNight) nightColor else dayColor
            canvas.drawCircle(pointList[i].x.toFloat(), pointList[i].y.toFloat(), 10f, linePaint);
            linePaint.color = Color.WHITE
            canvas.drawCircle(pointList[i].x.toFloat(), pointList[i].y.toFloat(), 5f, linePaint);
        }
    }


    /**
     * 设置一屏显示几项
     */
    fun setScreenItem(scaleItem: Int) {
        // For example, screenWidth 1080 and scaleItem 5 give itemWidth 216 and textSize 36;
        // scaleItem 0 throws ArithmeticException, and existing bitmaps and points keep the old
        // width until setData runs again.
        this.itemWidth = screenWidth / scaleItem
        setTextSize(itemWidth / 6)
    }

    /**
     * 设置线颜色
     */
    fun setDayColor(dayColor: Int) {
        // No invalidate is made here; the colour shows at the next redraw.
        this.dayColor = dayColor
    }

    fun setNightColor(nightColor: Int) {
        this.nightColor = nightColor
    }

    /**
     * 设置字体大小
     */
    private fun setTextSize(textSize: Int) {
        // Temperature and subtitle text get 3/4 and 2/3 of the size, 27 and 24 for textSize 36,
        // while layout offsets keep the full textSize.
        this.textSize = textSize
        this.halfTextSize = textSize / 2
        weekPaint?.textSize = textSize.toFloat()
        tempPaint?.textSize = textSize * 3F / 4F
        subtitlePaint?.textSize = textSize * 2F / 3F
    }

}
