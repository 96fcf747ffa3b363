/*
 * Implements a vertical wheel picker view that draws five rows of values around a centered
 * TextView, with two divider lines marking the selection band. The value, min/max range and
 * optional displayedValues list define selectorIndices (the current value in the middle slot), and
 * each index's text is held in valueStringCache for onDraw. Dragging in onTouchEvent calls
 * scrollBy directly, while flings, taps and snaps run through flingScroller or adjustScroller,
 * whose positions computeScroll feeds into scrollBy frame by frame. scrollBy moves the rows one at
 * a time and calls changeValue, which notifies the value listener. onLayout must run before
 * scrolling works, because computeSelectorMetrics sets rowHeight, itemHeight and
 * initialScrollOffset there.
 */
package com.brarelor.lib_base.weight.timepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView

import com.brarelor.lib_base.R

import java.util.Locale

import timepicker.NumberItemBase

/**
 * T supplies each row's text through displayText when a list is set; defStyle is used only to look
 * up the styled attributes, not passed to the LinearLayout constructor.
 */
class TinyNumberPicker<T : NumberItemBase> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.tinyNumberPickerStyle
): LinearLayout(context, attrs) {

    companion object {

        /**
         * Pads to at least two digits in the default locale, so 7 becomes "07" while 123 stays
         * "123".
         */
        private fun formatValue(value: Int): String {
            return formatTwoDigits(value)
        }

        private fun formatTwoDigits(value: Int): String {
            return String.format(Locale.getDefault(), "%02d", value)
        }

        /**
         * Resolves a size against a measure spec: EXACTLY takes the spec size; AT_MOST keeps
         * defaultSize unless the spec is smaller, then uses the spec size flagged too small; any
         * other mode keeps defaultSize. For example, default 300 under AT_MOST 200 gives 200 with
         * MEASURED_STATE_TOO_SMALL. Bits of childMeasuredState outside MEASURED_SIZE_MASK are
         * OR-ed into the result.
         */
        fun resolveMeasure(defaultSize: Int, measureSpec: Int, childMeasuredState: Int): Int {
            val specMode = View.MeasureSpec.getMode(measureSpec)
            val specSize = View.MeasureSpec.getSize(measureSpec)

            var result = defaultSize
            when(specMode) {
                View.MeasureSpec.EXACTLY -> {
                    result = specSize
                }
                View.MeasureSpec.AT_MOST -> if(specSize < defaultSize) {
                    result = specSize or View.MEASURED_STATE_TOO_SMALL
                }
            }
            return result or (childMeasuredState and View.MEASURED_SIZE_MASK.inv())
        }
    }

    /**
     * Y position at which onDraw draws the first row's baseline; it rests at initialScrollOffset,
     * and scrollBy keeps it within about one itemHeight of that by shifting rows.
     */
    private var scrollOffset = 0
    /**
     * Last scroller Y that computeScroll applied; reset to 0 before each new animation so
     * computeScroll re-bases on the scroller's startY.
     */
    private var lastScrollOffset = 0
    /**
     * downY and downEventTime are captured on ACTION_DOWN and used to tell a tap from a drag;
     * lastTouchY follows each move so drags scroll by the per-event delta.
     */
    private var downY = 0f
    private var downEventTime = 0L
    private var lastTouchY = 0f
    /**
     * Obtained on the first touch event of a gesture and recycled and nulled on ACTION_UP or
     * ACTION_CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null

    // 0 = idle, 1 = touch scroll, 2 = fling
    private var scrollState = 0
    /**
     * Cleared on every touch down; the tap branch calls performClick only while it is true.
     */
    private var pendingClick = false
    /**
     * canWrap is what the code acts on and is derived by updateCanWrap; wrapSelectorWheel is only
     * the requested setting.
     */
    private var canWrap = false
    private var wrapSelectorWheel = true

    /**
     * Maps a selector index to its row text; indices outside minValue..maxValue map to an empty
     * string, and the cache is cleared whenever the selectors are rebuilt.
     */
    private val valueStringCache = SparseArray<String>()

    /**
     * When set, entry i stands for value minValue + i.
     */
    private var displayedValues: List<T>? = null

    /**
     * Pixel size of the centered text, also used as the text height in row metrics; normalTextSize
     * is used for rows outside the selection band.
     */
    private var selectedTextSize = 0

    private var normalTextSize = 0f

    private var minValue = 0
    private var maxValue = 0
    /**
     * Kept within minValue..maxValue by changeValue's clamping or wrapping and by the range
     * setters.
     */
    private var value = 0

    private var onValueChangedListener: OnValueChangeListener<T>? = null

    private var onScrollListener: OnScrollListener? = null

    /**
     * Child inflated from the layout and centered by onLayout; it is hidden on each touch down and
     * on each single-item step.
     */
    private val inputText: TextView

    private val touchSlop: Int
    private val minFlingVelocity: Int
    /**
     * The system maximum fling velocity divided by 8, which caps fling speed in onTouchEvent.
     */
    private val maxFlingVelocity: Int

    /**
     * Five value indices drawn top to bottom; slot 2 always holds the current value after
     * resetSelectorIndices.
     */
    private val selectorIndices = IntArray(5)


    /**
     * Rest value of scrollOffset, set in computeSelectorMetrics; it stays Integer.MIN_VALUE until
     * the first changed layout.
     */
    private var initialScrollOffset = Integer.MIN_VALUE

    /**
     * itemHeight is the gap between rows and rowHeight is that gap plus the text size;
     * upperBoundary and lowerBoundary are the divider positions set in onLayout.
     */
    private var itemHeight = 0
    private var upperBoundary = 0
    private var lowerBoundary = 0

    private var rowHeight = 0

    /**
     * Drawn twice per frame, once for each divider, by moving its bounds between the draws.
     */
    private val selectionDivider: Drawable?


    private val selectionDividerHeight: Int

    /**
     * A value of -1 means no limit; maxWidth stays writable because updateInputWidth may recompute
     * it.
     */
    private val minHeight: Int
    private val maxHeight: Int
    private val minWidth: Int
    private var maxWidth: Int
    /**
     * True only when no max width attribute was given, which lets updateInputWidth size the view
     * from its content.
     */
    private val autoWidth: Boolean


    /**
     * selectedPaint only measures text widths in updateInputWidth; normalPaint draws every row,
     * with its size and color reset for each pass in onDraw.
     */
    private val selectedPaint: Paint
    private val normalPaint: Paint

    /**
     * flingScroller runs flings and one-row steps; adjustScroller runs the snap-back animations.
     */
    private val flingScroller: Scroller
    private val adjustScroller: Scroller

    init {

        // The styled attributes array is recycled once all attributes are read, before the layout
        // is inflated.
        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.tinyNumberPickerAttrs, defStyle, 0)

        val defSelectionDividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics)
        selectionDivider = attributesArray.getDrawable(R.styleable.tinyNumberPickerAttrs_selectionDivider)
        // Setting the callback routes the drawable's invalidations to this view, and a stateful
        // drawable starts with the view's current drawable state.
        selectionDivider?.let {
            it.callback = this
            if (it.isStateful) {

                it.state = drawableState
            }
        }
        selectionDividerHeight = attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_selectionDividerHeight, defSelectionDividerHeight.toInt())


        val defSelectionDividersDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics)

        attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_selectionDividersDistance, defSelectionDividersDistance.toInt())

        minHeight = attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_internalMinHeight, -1)
        maxHeight = attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_internalMaxHeight, -1)
        // Both limits must be set before they are checked against each other, so -1 on either side
        // skips the check.
        if (minHeight != -1 && maxHeight != -1 && minHeight > maxHeight) {
            throw IllegalArgumentException("minHeight > maxHeight")
        }
        minWidth = attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_internalMinWidth, -1)
        maxWidth = attributesArray.getDimensionPixelSize(R.styleable.tinyNumberPickerAttrs_internalMaxWidth, -1)
        if (minWidth != -1 && maxWidth != -1 && minWidth > maxWidth) {
            throw IllegalArgumentException("minWidth > maxWidth")
        }
        autoWidth = maxWidth == -1

        attributesArray.recycle()

        // A LinearLayout skips onDraw by default, and this view paints all of its rows there.
        setWillNotDraw(false)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached directly into this view and must provide the
        // tiny_number_picker_input TextView found below.
        inflater.inflate(R.layout.calendar_view_tiny_number_picker, this, true)

        inputText = findViewById(R.id.tiny_number_picker_input)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity / 8

        selectedTextSize = inputText.textSize.toInt()

        normalTextSize = context.resources.getDimension(R.dimen.input_other_text_size)

        selectedPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = selectedTextSize.toFloat()
            typeface = inputText.typeface
            val textColors = inputText.textColors
            // The enabled-state text color of inputText, with white as a fallback; onDraw later
            // overrides normalPaint's color with fixed colors.
            val color = textColors.getColorForState(ENABLED_STATE_SET, Color.WHITE)
            this.color = color
        }


        normalPaint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = normalTextSize
            typeface = inputText.typeface
            val textColors = inputText.textColors
            val color = textColors.getColorForState(ENABLED_STATE_SET, Color.WHITE)
            this.color = color
        }

        // The fling scroller uses the default interpolator with flywheel on; the adjust scroller
        // decelerates with a factor of 2.5.
        flingScroller = Scroller(context, null, true)
        adjustScroller = Scroller(context, DecelerateInterpolator(2.5f))

        hasPendingTextChange()

        // Promotes the default auto setting so the picker is reported to accessibility services.
        if (importantForAccessibility == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Hides the input text, lands any running animation on the row grid (the fling scroller first,
     * the adjust scroller only if that moved nothing), then animates exactly one row over 300 ms.
     * up = true scrolls by minus rowHeight, which makes scrollBy shift the selectors up and raises
     * the value by one.
     */
    private fun scrollByItem(up: Boolean) {
        inputText.visibility = View.INVISIBLE
        val scrolledFling = alignScrollerToGrid(flingScroller)
        if(!scrolledFling) {
            alignScrollerToGrid(adjustScroller)
        }
        lastScrollOffset = 0
        if(up) {
            flingScroller.startScroll(0, 0, 0, -rowHeight, 300)
        } else {
            flingScroller.startScroll(0, 0, 0, rowHeight, 300)
        }
        invalidate()
    }

    /**
     * Moves every slot one place down and fills the top slot with one less than its new neighbour,
     * wrapping to maxValue when canWrap allows it. For example, [3,4,5,6,7] becomes [2,3,4,5,6].
     * Without wrapping, the new index may fall below minValue and then caches as empty text.
     */
    fun shiftSelectorsDown(selectorIndices: IntArray?) {
        if (selectorIndices == null) return
        for (i in selectorIndices.size - 1 downTo 1) {
            selectorIndices[i] = selectorIndices[i - 1]
        }
        var nextScrollSelectorIndex = selectorIndices[1] - 1
        if (this.canWrap && nextScrollSelectorIndex < this.minValue) {
            nextScrollSelectorIndex = this.maxValue
        }
        selectorIndices[0] = nextScrollSelectorIndex
        cacheValueText(nextScrollSelectorIndex)
    }

    /**
     * Does nothing if the index is already cached; otherwise it stores empty text for out-of-range
     * indices, the list entry at index minus minValue when a list is set, or the two-digit number.
     */
    private fun cacheValueText(nextScrollSelectorIndex: Int) {
        val sCache = valueStringCache
        if (sCache.get(nextScrollSelectorIndex) != null) return
        val text = if(nextScrollSelectorIndex < minValue || nextScrollSelectorIndex > maxValue) "" else {
            val values = displayedValues
            if(values != null) {
                val index = nextScrollSelectorIndex - minValue
                values[index]?.displayText()
            } else formatValue(nextScrollSelectorIndex)
        }
        sCache.put(nextScrollSelectorIndex, text)
    }

    /**
     * Advances whichever scroller is running, with fling taking priority, and applies the change
     * since the last frame through scrollBy. While the scroller runs, invalidate schedules the
     * next call; when it ends, onScrollFinished decides what follows.
     */
    override fun computeScroll() {
        val scroller = if(flingScroller.isFinished) {
            if (adjustScroller.isFinished) {
                return
            } else {
                adjustScroller
            }
        } else {
            flingScroller
        }

        scroller.computeScrollOffset()
        val currentScrollerY = scroller.currY
        // Re-bases on startY for the first frame of an animation, which matters for negative
        // flings that start at Integer.MAX_VALUE.
        if(lastScrollOffset == 0) {
            lastScrollOffset = scroller.startY
        }
        scrollBy(0, currentScrollerY - lastScrollOffset)
        lastScrollOffset = currentScrollerY
        if(scroller.isFinished) {
            onScrollFinished(scroller)
        } else {
            invalidate()
        }
    }

    override fun computeVerticalScrollExtent(): Int = height

    override fun computeVerticalScrollOffset(): Int = scrollOffset

    /**
     * Full travel for scrollbars and fading edges, for example values 0..59 with rowHeight 40 give
     * 2400.
     */
    override fun computeVerticalScrollRange(): Int = (maxValue - minValue + 1) * rowHeight

    /**
     * Animates scrollOffset back to rest over 800 ms and returns true if it had to move. When the
     * distance from rest is more than half a row, it goes one row further instead. With rowHeight
     * 60 and an offset of 40 the scroll is -20, which carries scrollBy past a row boundary and
     * lands on the neighbouring value.
     */
    private fun snapToSelectedValue(): Boolean {
        val offset = initialScrollOffset - scrollOffset
        if (offset != 0) {
            lastScrollOffset = 0
            var adjustOffset = if (Math.abs(offset) > rowHeight / 2) {
                if (offset > 0) {
                    offset - rowHeight
                } else {
                    offset + rowHeight
                }
            } else offset
            adjustScroller.startScroll(0, 0, 0, adjustOffset, 800)
            invalidate()
            return true
        }
        return false
    }

    /**
     * Starts the fling at 0 for downward velocity and at Integer.MAX_VALUE for upward velocity,
     * with bounds 0..Integer.MAX_VALUE, so the fling moves away from the bound it starts on.
     */
    private fun startFling(velocity: Int) {
        lastScrollOffset = 0
        if (velocity > 0) {
            flingScroller.fling(0, 0, 0, velocity, 0, 0, 0, Integer.MAX_VALUE)
        } else {
            flingScroller.fling(0, Integer.MAX_VALUE, 0, velocity, 0, 0, 0, Integer.MAX_VALUE)
        }
        invalidate()
    }

    /**
     * Empty input gives minValue. With a list, the first entry whose lowercased text starts with
     * the lowercased input wins, so with entries Alpha and Beta and minValue 1, "be" gives 2.
     * Otherwise the input is parsed as an integer, falling back to minValue; the result is not
     * range-checked here.
     */
    private fun parseValue(value: String): Int {
        if(TextUtils.isEmpty(value)) {
            return minValue
        }
        val values = displayedValues
        return if (values != null) {
            var lowerValue = value
            for (i in values.indices) {
                lowerValue = lowerValue.lowercase(Locale.ROOT)
                val entry = values[i]
                if (entry?.displayText()?.lowercase(Locale.ROOT)?.startsWith(lowerValue) == true) {
                    return minValue + i
                }
            }
            try {
                Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                minValue
            }
        } else try {
            Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            minValue
        }
    }

    /**
     * Folds an index just outside the range back in by the span. With 0..59, 60 gives 0, 61 gives
     * 1 and -1 gives 59. It is only reached when canWrap holds, which guarantees a span of at
     * least five, so the modulo never divides by zero.
     */
    private fun getWrappedIndex(index: Int): Int {
        return if(index > maxValue) {
            minValue + (index - maxValue) % (maxValue - minValue) - 1
        } else if(index < minValue) {
            maxValue - (minValue - index) % (maxValue - minValue) + 1
        } else index
    }

    /**
     * Returns null when no list is set or value - minValue falls outside it.
     */
    fun getCurrentValue(): T? {
        val v = value - minValue
        val values = displayedValues
        return if(values != null && v >= 0) {
            if(v < values.size) values[v] else null
        } else null
    }

    fun getDisplayedValues(): List<T>? = displayedValues

    fun getValue(): Int = value

    /**
     * Mirror of shiftSelectorsDown: [3,4,5,6,7] becomes [4,5,6,7,8], wrapping to minValue past
     * maxValue when canWrap allows it.
     */
    private fun shiftSelectorsUp(selectorIndices: IntArray?) {
        if(selectorIndices == null) return
        for (i in 0 until selectorIndices.size - 1) {
            selectorIndices[i] = selectorIndices[i + 1]
        }

        var nextScrollSelectorIndex = selectorIndices[selectorIndices.size - 2] + 1
        if (canWrap && nextScrollSelectorIndex > maxValue) {
            nextScrollSelectorIndex = minValue
        }
        selectorIndices[selectorIndices.size - 1] = nextScrollSelectorIndex

        cacheValueText(nextScrollSelectorIndex)
    }

    private fun updateFadingEdge() {
        isVerticalFadingEdgeEnabled = true
        // For example, a height of 220 with 20 px text gives a fading edge of 40.
        var fadingEdgeSize = (bottom - top - selectedTextSize) / 5
        setFadingEdgeLength(fadingEdgeSize)
    }

    /**
     * Splits the height left after five text heights into five equal gaps, rounded. A height of
     * 250 with 20 px text leaves 150, so itemHeight is 30 and rowHeight is 50. The rest offset
     * puts slot 2's baseline on inputText's baseline, two rows below the first row.
     */
    private fun computeSelectorMetrics() {
        resetSelectorIndices()
        val indices = selectorIndices
        val totalTextSize = indices.size * selectedTextSize
        val totalTextGapHeight = (bottom - top - totalTextSize).toFloat()
        val textGapCount = indices.size
        itemHeight = (totalTextGapHeight / textGapCount + 0.5f).toInt()
        rowHeight = itemHeight + selectedTextSize
        initialScrollOffset = inputText.baseline + inputText.top - rowHeight * 2
        scrollOffset = initialScrollOffset
        hasPendingTextChange()
    }

    /**
     * Rebuilds the five slots as value-2..value+2 and refills the cache. With wrapping over 0..59
     * and value 0 this gives [58,59,0,1,2]; without wrapping it gives [-2,-1,0,1,2], and the first
     * two slots draw blank.
     */
    private fun resetSelectorIndices() {
        valueStringCache.clear()
        val selectorIndices = selectorIndices
        val current = getValue()
        for (i in selectorIndices.indices) {
            var selectorIndex = current + (i - (selectorIndices.size / 2))
            if (canWrap) {
                selectorIndex = getWrappedIndex(selectorIndex)
            }
            selectorIndices[i] = selectorIndex
            cacheValueText(selectorIndices[i])
        }
    }

    /**
     * Leaves the spec alone when no limit is set (-1). Otherwise EXACTLY is kept, AT_MOST becomes
     * EXACTLY at the smaller of size and limit, and UNSPECIFIED becomes EXACTLY at the limit. For
     * example, AT_MOST 500 with a limit of 200 gives EXACTLY 200.
     */
    private fun chooseMeasureSpec(measureSpec: Int, measureSize: Int) = if(measureSize == -1) measureSpec else {
        val size = MeasureSpec.getSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)

        when(mode) {
            MeasureSpec.EXACTLY -> measureSpec
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(minOf(size, measureSize), MeasureSpec.EXACTLY)
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
            else -> throw IllegalArgumentException("Unknown measure mode: $mode")
        }
    }

    /**
     * Stops the scroller at once, then jumps by the distance it had left plus a correction towards
     * initialScrollOffset, taking the remainder modulo rowHeight and folding by one row past half
     * a row. It returns true only if it scrolled. The modulo needs a nonzero rowHeight, so layout
     * must have run.
     */
    private fun alignScrollerToGrid(scroller: Scroller?): Boolean {
        if(scroller == null) {
            return false
        }
        scroller.forceFinished(true)
        val currentY = scroller.finalY - scroller.currY
        val remainder = (scrollOffset + currentY) % rowHeight
        var delta = initialScrollOffset - remainder
        if(delta != 0) {
            if(Math.abs(delta) > rowHeight / 2) {
                delta += if(delta > 0) -rowHeight else rowHeight
            }
            scrollBy(0, currentY + delta)
            return true
        }
        return false
    }

    /**
     * Fires only when a listener and a list are both set, passing the items at the old and new
     * positions; any exception from the lookup or the listener is printed and swallowed.
     */
    private fun notifyValueChanged(previous: Int, current: Int) {
        if(onValueChangedListener != null) {
            val values = displayedValues
            if(values != null) {
                try {
                    onValueChangedListener!!.onValueChange(this, values[previous - minValue], values[current - minValue])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reports to the scroll listener only when the state actually changes.
     */
    private fun setScrollState(state: Int) {
        if(scrollState == state) {
            return
        } else {
            scrollState = state
            onScrollListener?.onScrollStateChange(this, state)
        }
    }

    /**
     * Draws the same five rows in three clipped passes: above the top divider and below the bottom
     * divider in the normal style, then the band between them in the selected size. Clipping
     * decides which style shows, so a row crossing a divider is split between the two styles.
     */
    override fun onDraw(canvas: Canvas) {
        var x: Float = (right - left) / 2f
        var y = scrollOffset.toFloat()

        val selectorIndices = selectorIndices

        // 上文字
        canvas.save()
        canvas.clipRect(0, 0, right - left, upperBoundary)
        normalPaint.textSize = normalTextSize
        normalPaint.color = Color.parseColor("#999999")
        var pos = 0
        selectorIndices.forEachIndexed { i, selectorIndex ->
            val scrollSelectorValue = valueStringCache[selectorIndex]
            // The side passes skip the middle slot while inputText is visible; the middle pass
            // below draws every slot.
            if (pos == 2 && inputText.visibility == VISIBLE) {

            } else {
                canvas.drawText(scrollSelectorValue, x, y, normalPaint)
            }
            y += rowHeight.toFloat()
            pos++
        }
        canvas.restore()

        // 下文字
        x = (right - left) / 2f
        y = scrollOffset.toFloat()
        canvas.save()
        canvas.clipRect(0, lowerBoundary, right - left, bottom)
        normalPaint.textSize = normalTextSize
        normalPaint.color = Color.parseColor("#999999")
        pos = 0
        selectorIndices.forEachIndexed { i, selectorIndex ->
            val scrollSelectorValue = valueStringCache[selectorIndex]
            if (pos == 2 && inputText.visibility == VISIBLE) {

            } else {
                canvas.drawText(scrollSelectorValue, x, y, normalPaint)
            }
            y += rowHeight.toFloat()
            pos++
        }
        canvas.restore()

        // 中文字
        x = (right - left) / 2f
        y = scrollOffset.toFloat()
        canvas.save()
        // The band is inset by the divider height at both edges, so the dividers are not painted
        // over with text.
        canvas.clipRect(0, upperBoundary + selectionDividerHeight, right - left, lowerBoundary - selectionDividerHeight)
        normalPaint.textSize = selectedTextSize.toFloat()
        normalPaint.color = Color.parseColor("#555555")
        selectorIndices.forEach { selectorIndex ->
            val scrollSelectorValue = valueStringCache[selectorIndex]
            canvas.drawText(scrollSelectorValue, x, y, normalPaint)
            y += rowHeight.toFloat()
        }
        canvas.restore()

        // 分隔线
        selectionDivider?.let {
            // The top divider spans upperBoundary to upperBoundary plus its height, and the bottom
            // one ends at lowerBoundary.
            val topOfTopDivider = upperBoundary
            val bottomOfTopDivider = topOfTopDivider + selectionDividerHeight
            it.setBounds(0, topOfTopDivider, right, bottomOfTopDivider)
            it.draw(canvas)
            val topOfBottomDivider = lowerBoundary - selectionDividerHeight
            val bottomOfBottomDivider = lowerBoundary
            it.setBounds(0, topOfBottomDivider, right, bottomOfBottomDivider)
            it.draw(canvas)
        }
    }

    /**
     * Intercepts every ACTION_DOWN, so children get no touches and the gesture continues in
     * onTouchEvent; it also asks the parent not to intercept the drag. Stopping a running fling
     * resets the scroll state to idle, while stopping an adjust animation leaves the state
     * unchanged.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                inputText.visibility = INVISIBLE
                downY = event.y
                lastTouchY = downY
                downEventTime = event.eventTime
                pendingClick = false
                parent.requestDisallowInterceptTouchEvent(true)
                if(!flingScroller.isFinished) {
                    flingScroller.forceFinished(true)
                    adjustScroller.forceFinished(true)
                    setScrollState(0)
                } else if(!adjustScroller.isFinished) {
                    flingScroller.forceFinished(true)
                    adjustScroller.forceFinished(true)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Centers inputText by hand within the measured size. Only a changed layout recomputes the row
     * metrics and dividers: upper at 2/5 height minus the divider height, lower at 3/5. For a
     * height of 250 with 4 px dividers, those are 96 and 150.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val msrdWdth = measuredWidth
        val msrdHght =  measuredHeight
        val inptPMsrdWdth = inputText.measuredWidth
        val inptPMsrdHght = inputText.measuredHeight
        val inptPLeft = (msrdWdth - inptPMsrdWdth) / 2
        val inptPTop = (msrdHght - inptPMsrdHght) / 2
        val inptPRight = inptPLeft + inptPMsrdWdth
        val inptPBottom = inptPTop + inptPMsrdHght
        inputText.layout(inptPLeft, inptPTop, inptPRight, inptPBottom)

        if(changed) {
            computeSelectorMetrics()
            updateFadingEdge()

            upperBoundary = height / 5 * 2 - selectionDividerHeight
            lowerBoundary = height / 5 * 3
        }
    }

    /**
     * Caps both specs by the max limits before LinearLayout measures, then raises the results to
     * the min limits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(chooseMeasureSpec(widthMeasureSpec, maxWidth), chooseMeasureSpec(heightMeasureSpec, maxHeight))
        setMeasuredDimension(
            resolveMeasuredSize(minWidth, measuredWidth, widthMeasureSpec),
            resolveMeasuredSize(minHeight, measuredHeight, heightMeasureSpec)
        )
    }

    /**
     * On release, velocity in px/s above the minimum starts a fling. A short, still press counts
     * as a tap: it steps one item toward the tapped row, or performs a click when one is pending.
     * Any other release snaps to the nearest row. While dragging, the move that crosses the touch
     * slop only enters state 1; later moves scroll by the finger's per-event delta.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(!isEnabled) return false
        if(velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        val action = event.actionMasked
        when(action) {
            MotionEvent.ACTION_UP -> {
                velocityTracker?.apply {
                    computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                }
                val initialVelocity = velocityTracker?.yVelocity?.toInt()
                if(initialVelocity != null) {
                    if(Math.abs(initialVelocity) > minFlingVelocity) {
                        startFling(initialVelocity)
                        setScrollState(2)
                    } else {
                        val eventY = event.y.toInt()
                        val deltaMoveY = Math.abs(eventY - downY).toInt()
                        val delta = event.eventTime - downEventTime
                        if(deltaMoveY <= touchSlop && delta < ViewConfiguration.getTapTimeout()) {
                            if(pendingClick) {
                                pendingClick = false
                                performClick()
                            } else {
                                // Converts the tap to a row relative to the center, so with
                                // rowHeight 50, y 180 gives 1 (next value) and y 60 gives -1
                                // (previous value).
                                val selectorIndexOffset = (eventY / rowHeight) - 2
                                if (selectorIndexOffset > 0) {
                                    scrollByItem(true)
                                } else if (selectorIndexOffset < 0) {
                                    scrollByItem(false)
                                }
                            }
                        } else {
                            snapToSelectedValue()
                        }
                        setScrollState(0)
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                snapToSelectedValue()
                setScrollState(0)
                velocityTracker?.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_MOVE -> {
                val currentMoveY = event.y
                if(scrollState == 1) {
                    scrollBy(0, (currentMoveY - lastTouchY).toInt())
                    invalidate()
                } else if(Math.abs(currentMoveY - downY).toInt() > touchSlop) {
                    setScrollState(1)
                }
                lastTouchY = currentMoveY
            }
        }
        return true
    }

    /**
     * A finished fling hands over to snapToSelectedValue, and the state returns to idle even while
     * that snap animation runs.
     */
    private fun onScrollFinished(scroller: Scroller) {
        if(scroller == flingScroller) {
            if(!snapToSelectedValue()) {
                hasPendingTextChange()
            }
            setScrollState(0)
        } else {
            if(scrollState != 1) {
                hasPendingTextChange()
            }
        }
    }

    /**
     * Returns the measured size unless a minimum is set. In that case the larger of minimum and
     * measured size is resolved against the spec: a minimum of 100 with a measured size of 80
     * under AT_MOST 90 gives 90, flagged too small.
     */
    private fun resolveMeasuredSize(minSize: Int, measured: Int, spec: Int): Int =
        if(minSize == -1) measured else resolveMeasure(maxOf(minSize, measured), spec, 0)

    /**
     * The early return compares the raw index, before wrapping or clamping. A wrapping picker
     * sends 60 over 0..59 to 0, and a non-wrapping one clamps 60 to 59. The slots are then rebuilt
     * around the new value, which scrollBy relies on between its row shifts.
     */
    private fun changeValue(selectorIndex: Int, notifyChange: Boolean) {
        var current = this.value
        if (current == selectorIndex) return
        var value = if (canWrap) getWrappedIndex(selectorIndex) else selectorIndex.coerceAtLeast(minValue).coerceAtMost(maxValue)
        val previous = this.value
        this.value = value
        hasPendingTextChange()
        if (notifyChange) notifyValueChanged(previous, value)
        resetSelectorIndices()
        invalidate()
    }

    private fun updateInputWidth() {
        if(!autoWidth) return
        // Runs only when autoWidth is set; the resulting maxWidth is used by the next onMeasure.
        var maxTextWidth = 0f
        val values = displayedValues
        maxTextWidth = if (values == null) {
            // Uses the widest single digit times the digit count of maxValue. For example, 59
            // counts as 2 digits; formatValue pads to two, so fewer digits still count as 2.
            for(i in 0..9) {
                val textWidth = selectedPaint.measureText(i.toString())
                if(textWidth > maxTextWidth) {
                    maxTextWidth = textWidth
                }
            }
            // Counts decimal digits by repeated division, so 120 gives 3; 0 gives no digits, and
            // maxOf lifts that to 2.
            var temp = maxValue
            var max = 0
            while(temp > 0) {
                max++
                temp /= 10
            }
            maxTextWidth * maxOf(max, 2)
        } else {
            var max = 0
            for(i in values.indices) {
                val value = values[i]
                val textWidth = selectedPaint.measureText(value?.displayText())
                if(textWidth > max) {
                    max = textWidth.toInt()
                }
            }
            max.toFloat()
        }
        val paddingSize = inputText.paddingLeft + inputText.paddingRight
        val totalWidth = maxTextWidth.toInt() + paddingSize
        if(maxWidth != totalWidth) {
            // An unset minWidth is -1, so any positive content width is taken.
            maxWidth = if(totalWidth > minWidth) totalWidth else minWidth
            invalidate()
        }
    }

    /**
     * Ignores dx. Without wrapping, a drag toward a value beyond the end is refused and the offset
     * snaps to rest. Each time the offset passes itemHeight from rest, it moves by one row and the
     * value steps once, with a notification each time. With rowHeight 50 and itemHeight 30, an
     * offset of +35 becomes -15 and the value drops by one.
     */
    override fun scrollBy(dx: Int, dy: Int) {
        val indices = selectorIndices
        if (!canWrap && dy > 0 && indices[2] <= minValue) {
            scrollOffset = initialScrollOffset
            return
        }
        if (!canWrap && dy < 0 && indices[2] >= maxValue) {
            scrollOffset = initialScrollOffset
            return
        }
        scrollOffset += dy
        while (scrollOffset - initialScrollOffset > itemHeight) {
            scrollOffset -= rowHeight
            shiftSelectorsDown(indices)
            changeValue(indices[2], true)
            if (!canWrap && indices[2] <= minValue) {
                scrollOffset = initialScrollOffset
            }
        }
        while (scrollOffset - initialScrollOffset < -itemHeight) {
            scrollOffset += rowHeight
            shiftSelectorsUp(indices)
            changeValue(indices[2], true)
            if (!canWrap && indices[2] >= maxValue) {
                scrollOffset = initialScrollOffset
            }
        }
    }

    /**
     * The list is indexed by value - minValue, so it needs an entry for every value in
     * minValue..maxValue. A list makes the input text-typed; null makes it numeric.
     */
    fun setDisplayedValues(displayedValues: List<T>?) {
        this.displayedValues = displayedValues
        if (displayedValues != null) {
            inputText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        } else {
            inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        }
        hasPendingTextChange()
        resetSelectorIndices()
        updateInputWidth()
    }

    /**
     * onTouchEvent already ignores input while disabled; this also disables the child text.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputText.isEnabled = enabled
    }

    /**
     * Negative values throw and an unchanged value is a no-op; value is pulled down into the new
     * range before the slots and width are rebuilt.
     */
    fun setMaxValue(maxValue: Int) {
        if(this.maxValue == maxValue) {
            return
        }
        if(maxValue >= 0) {
            this.maxValue = maxValue
            if(this.maxValue < value) {
                this.value = this.maxValue
            }
            updateCanWrap()
            resetSelectorIndices()
            hasPendingTextChange()
            updateInputWidth()
            invalidate()
        } else {
            throw IllegalArgumentException("maxValue must be >= 0")
        }
    }

    /**
     * Same flow as setMaxValue, raising value when it falls below the new minimum.
     */
    fun setMinValue(minValue: Int) {
        if (this.minValue == minValue) return
        if (minValue >= 0) {
            this.minValue = minValue
            if (this.minValue > value) {
                value = this.minValue
            }
            updateCanWrap()
            resetSelectorIndices()
            hasPendingTextChange()
            updateInputWidth()
            invalidate()
        } else {
            throw IllegalArgumentException("minValue must be >= 0")
        }
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        onScrollListener = listener
    }

    fun setOnValueChangedListener(listener: OnValueChangeListener<T>?) {
        onValueChangedListener = listener
    }

    /**
     * Goes through parseValue, then sets the value without notifying the listener.
     */
    fun setValue(value: String) {
        setValue(parseValue(value))
    }

    /**
     * Only canWrap changes here; selectorIndices are rebuilt the next time resetSelectorIndices
     * runs.
     */
    fun setWrapSelectorWheel(wrapSelectorWheel: Boolean) {
        this.wrapSelectorWheel = wrapSelectorWheel
        updateCanWrap()
    }

    /**
     * Builds the text for the current value the same way cacheValueText does, and reports whether
     * it is non-empty and differs from what inputText shows.
     */
    private fun hasPendingTextChange(): Boolean {
        val text = if(displayedValues == null) {
            formatValue(value)
        } else {
            displayedValues!![value - minValue]?.displayText()
        }
        return !TextUtils.isEmpty(text) && text != inputText.text.toString()
    }

    private fun updateCanWrap() {
        // Wrapping needs the flag plus a span of at least five: 0..59 wraps, while 0..3 never
        // does.
        canWrap = maxValue - minValue >= selectorIndices.size && this.wrapSelectorWheel
    }

    /**
     * Programmatic changes go through changeValue without notifying the value listener.
     */
    fun setValue(value: Int) {
        changeValue(value, false)
    }

    /**
     * Receives the old and new list items; it is called only for scroll-driven changes while a
     * list is set.
     */
    interface OnValueChangeListener<T> where T: NumberItemBase? {
        fun onValueChange(picker: TinyNumberPicker<*>, oldVal: T, newVal: T)
    }

    /**
     * scrollState is 0 for idle, 1 for a touch drag and 2 for a fling, and is reported only when
     * it changes.
     */
    interface OnScrollListener {
        fun onScrollStateChange(view: TinyNumberPicker<*>, scrollState: Int)
    }
}
