/*
 * Answers HeaderOrientation queries by reading orientation and reverseLayout from a RecyclerView's
 * LinearLayoutManager, and each getter validates the manager before casting it.
 */
package app.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * HeaderOrientation implementation for use with [LinearLayoutManager]s
 */
class LinearOrientationHelper : HeaderOrientation {

    override fun getOrientation(recyclerView: RecyclerView): Int {
        val lm = recyclerView.layoutManager
        checkLayoutManager(lm)
        return (lm as LinearLayoutManager).orientation
    }

    override fun isReverseLayout(recyclerView: RecyclerView): Boolean {
        val lm = recyclerView.layoutManager
        checkLayoutManager(lm)
        return (lm as LinearLayoutManager).reverseLayout
    }

    /**
     * A null layout manager also fails the is-check, so a RecyclerView without one throws here
     * rather than at the cast.
     */
    fun checkLayoutManager(lm: RecyclerView.LayoutManager?) {
        if (lm !is LinearLayoutManager) {
            throw IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.")
        }
    }
}
