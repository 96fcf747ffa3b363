/*
 * Item decoration that gives extra room to items that headerPolicy marks as header positions and
 * draws header views over the list after its children are drawn. The room goes above items in a
 * vertical list and to their left in a horizontal one. The shorter constructors chain toward the
 * primary one: the four-argument form creates the drawer and view provider, and the six-argument
 * form builds the HeaderPolicy from those parts. onDrawOver records each drawn header's rectangle
 * in headerRects, keyed by adapter position. findHeaderPosition searches that map to turn a touch
 * point back into a header. resetHeaders clears the rectangles and calls invalidate on the view
 * provider.
 */
package com.brarelor.lib_base.weight.stickyheadersrecyclerview

import adapter.HeaderPolicy
import app.adapter.PositionFilter
import app.adapter.ViewHolderAdapter
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import measure.HeaderMeasurer
import provider.HeaderViewProvider
import provider.HeaderViewProviderImpl
import app.recycler.HeaderOrientation
import app.recycler.LinearOrientationHelper
import render.HeaderDrawer

class StickyRecyclerHeadersDecoration(
    private val adapter: ViewHolderAdapter<*>,
    private val headerDrawer: HeaderDrawer,
    private val orientationProvider: HeaderOrientation,
    private val headerMeasurer: HeaderMeasurer,
    private val headerViewProvider: HeaderViewProvider,
    private val headerPolicy: HeaderPolicy,
    private val headerFilter: PositionFilter?
) : RecyclerView.ItemDecoration() {
    /**
     * Holds the last drawn bounds for each adapter position. Entries are created on first draw and
     * changed in place on later frames, so a position keeps its rectangle until resetHeaders.
     */
    private val headerRects = SparseArray<Rect>()
    /**
     * Scratch rect that headerMeasurer fills on each setHeaderOffsets call, so no Rect is
     * allocated per item.
     */
    private val tempRect = Rect()

    constructor(adapter: ViewHolderAdapter<RecyclerView.ViewHolder>) : this(
        adapter, LinearOrientationHelper(), HeaderMeasurer(), null
    )

    constructor(
        adapter: ViewHolderAdapter<RecyclerView.ViewHolder>,
        orientationProvider: HeaderOrientation,
        headerMeasurer: HeaderMeasurer,
        headerFilter: PositionFilter?
    ) : this(
        adapter,
        orientationProvider,
        headerMeasurer,
        HeaderDrawer(orientationProvider),
        HeaderViewProviderImpl(adapter, orientationProvider),
        headerFilter
    )

    constructor(
        adapter: ViewHolderAdapter<*>,
        orientationProvider: HeaderOrientation,
        headerMeasurer: HeaderMeasurer,
        headerDrawer: HeaderDrawer,
        headerViewProvider: HeaderViewProvider,
        headerFilter: PositionFilter?
    ) : this(
        adapter,
        headerDrawer,
        orientationProvider,
        headerMeasurer,
        headerViewProvider,
        HeaderPolicy(adapter, headerViewProvider, orientationProvider, headerMeasurer),
        headerFilter
    )

    /**
     * Walks the recorded rectangles in ascending key order and returns the first position whose
     * rectangle contains (x, y) and passes headerFilter; a null filter accepts all. It returns -1,
     * which equals RecyclerView.NO_POSITION, when nothing matches. Only headers drawn since the
     * last resetHeaders can match.
     */
    fun findHeaderPosition(x: Int, y: Int): Int {
        val spanCount = headerRects.size()
        for (i in 0 until spanCount) {
            val headerRect = headerRects[headerRects.keyAt(i)]
            if (headerRect.contains(x, y)) {
                val keyPosition = headerRects.keyAt(i)
                if (headerFilter == null || headerFilter.accepts(keyPosition)) {
                    return keyPosition
                }
            }
        }
        return -1
    }

    fun getHeaderView(parent: RecyclerView, headerPosition: Int): View? {
        return headerViewProvider.getHeaderView(parent, headerPosition)
    }

    fun resetHeaders() {
        headerViewProvider.invalidate()
        headerRects.clear()
    }

    /**
     * The header must be non-null, because the !! throws otherwise. The offset is the header's
     * size on the list axis plus the insets the measurer wrote into tempRect. For example, a 40 px
     * tall header with insets of top 8 and bottom 4 pushes the item down 52 px. Only top or left
     * is written.
     */
    fun setHeaderOffsets(outRect: Rect, header: View?, orientation: Int) {
        headerMeasurer.measure(tempRect, header!!)
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = header.height + tempRect.top + tempRect.bottom
        } else {
            outRect.left = header.width + tempRect.left + tempRect.right
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (headerPolicy.isHeaderPosition(
                position,
                orientationProvider.isReverseLayout(parent)
            )) {
            val header = getHeaderView(parent, position)
            setHeaderOffsets(outRect, header, orientationProvider.getOrientation(parent))
        }
    }

    /**
     * Runs after the children are drawn, so headers paint on top. It returns early when there are
     * no children or the adapter is empty. A child with a valid position is drawn if isSticky
     * holds for it or it is a header position. setHeaderBounds writes its rectangle into the
     * cached Rect, and findHeaderPosition later hit-tests that same Rect.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        if (childCount <= 0 || adapter.getCount() <= 0) return
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val hasStickyHeader = headerPolicy.isSticky(child, orientationProvider.getOrientation(parent), position)
            if (hasStickyHeader || headerPolicy.isHeaderPosition(
                    position,
                    orientationProvider.isReverseLayout(parent)
                )) {
                val header = getHeaderView(parent, position)
                var headerRect = headerRects[position]
                if (headerRect == null) {
                    headerRect = Rect()
                    headerRects.put(position, headerRect)
                }
                headerPolicy.setHeaderBounds(headerRect, parent, header, child, hasStickyHeader)
                headerDrawer.drawHeader(parent, c, header, headerRect)
            }
        }
    }
}
