/*
 * Draws a progress indicator as either a ring or a horizontal pill-shaped bar, chosen by isCircle.
 * Styled attributes read at construction set the range, progress, start angle, stroke width and
 * colours, and setProgress later changes the progress and redraws. onMeasure caches the size in
 * viewWidth and viewHeight and sets arcBounds to the full view for onDraw to use; the ring branch
 * insets it first. One Paint is shared by every shape, so each step sets its colour before
 * drawing.
 */
package com.brarelor.lib_base.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.brarelor.lib_base.R

class MyProgressBar : View {
    private var viewWidth = 0
    private var viewHeight = 0
    private var minValue = 0f
    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private var progressColor = 0xFFE64A19.toInt()
    private var backgroundColor = 0xFFF4F4F4.toInt()
    private var isCircle = true

    private var maxValue = 100f
    private var progressValue = 50f
    private var strokeWidth = 5f
    private val arcBounds = RectF()

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    /**
     * Without attrs the field defaults stay, and each styled attribute falls back to the same
     * value its field starts with. recycle runs in finally, so the array is released even if a
     * read throws.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.MyProgressBar,
                0, 0
            )
            try {
                maxValue = typedArray.getFloat(R.styleable.MyProgressBar_max, 100f)
                progressValue = typedArray.getFloat(R.styleable.MyProgressBar_progress, 50f)
                minValue = typedArray.getFloat(R.styleable.MyProgressBar_min, 0f)
                angle = typedArray.getFloat(R.styleable.MyProgressBar_angle, 0f)
                strokeWidth = typedArray.getFloat(R.styleable.MyProgressBar_stroke, 5f)
                progressColor = typedArray.getColor(
                    R.styleable.MyProgressBar_progressColor,
                    progressColor.toInt()
                )
                backgroundColor = typedArray.getColor(
                    R.styleable.MyProgressBar_bgColor,
                    backgroundColor.toInt()
                )
                isCircle = typedArray.getBoolean(R.styleable.MyProgressBar_isCircle, true)
            } finally {
                typedArray.recycle()
            }
        }

        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isCircle) {
            // A stroke is centred on its path, so this 5 px inset keeps strokes up to 10 px wide
            // inside the view.
            arcBounds.set(5f, 5f, (viewWidth - 5).toFloat(), (viewHeight - 5).toFloat())
            paint.strokeWidth = strokeWidth

            // 绘制背景圆弧
            paint.color = backgroundColor
            canvas.drawArc(arcBounds, angle, 360f, false, paint)

            // 绘制进度圆弧
            val sweepAngle = (progressValue / maxValue) * 360
            // The sweep is progress over max times 360 and does not use minValue, so 50 of 100
            // gives 180 degrees. drawArc counts 0 degrees from three o'clock, so starting at angle
            // - 90 puts the start of the arc at the top when angle is 0.
            paint.color = progressColor
            canvas.drawArc(arcBounds, angle - 90, sweepAngle, false, paint)
        } else {
            // 绘制背景矩形
            paint.apply {
                strokeWidth = this@MyProgressBar.strokeWidth
                color = backgroundColor
                strokeCap = Paint.Cap.BUTT
                style = Paint.Style.FILL
            }
            // Uses the full-view arcBounds from onMeasure, and a corner radius of half the height
            // rounds both ends into a pill.
            canvas.drawRoundRect(arcBounds, viewHeight / 2f, viewHeight / 2f, paint)

            // 绘制进度矩形
            val progressRatio = when {
                (maxValue - minValue) > 0f -> (progressValue - minValue) / (maxValue - minValue)
                else -> 0f
            }

            // The ratio places progress within [min, max]. With min 0, max 100 and progress 25 it
            // is 0.25, so the filled pill spans a quarter of the width; an empty or inverted range
            // gives 0.
            paint.color = progressColor
            canvas.drawRoundRect(
                0f, 0f,
                progressRatio * arcBounds.width(), viewHeight.toFloat(),
                viewHeight / 2f, viewHeight / 2f,
                paint
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * With a desired size of 0, resolveSizeAndState returns the spec size only for EXACTLY and 0
     * otherwise. The ring takes the larger side and measures a square, so 200 x 120 becomes 200 x
     * 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = resolveSizeAndState(0, widthMeasureSpec, 0)
        val desiredHeight = resolveSizeAndState(0, heightMeasureSpec, 0)
        val size = desiredWidth.coerceAtLeast(desiredHeight)

        if (isCircle) {
            viewWidth = size
            viewHeight = size
            setMeasuredDimension(size, size)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            viewWidth = measuredWidth
            viewHeight = measuredHeight
        }

        arcBounds.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    /**
     * Null is ignored, and values above maxValue are capped, so 150 with max 100 stores 100.
     */
    fun setProgress(value: Float?) {
        if (value == null) return
        progressValue = minOf(value, maxValue)
        invalidate()
    }
}
