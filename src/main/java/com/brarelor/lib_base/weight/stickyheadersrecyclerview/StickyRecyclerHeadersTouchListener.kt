/*
 * Item touch listener that claims a touch stream only when a header click listener is set. It also
 * needs either the gesture detector to consume the event or a down event to land inside a header
 * rectangle found by the decoration's findHeaderPosition. Returning true from
 * onInterceptTouchEvent sends the rest of the gesture to onTouchEvent, which does nothing here.
 */
package com.brarelor.lib_base.weight.stickyheadersrecyclerview

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class StickyRecyclerHeadersTouchListener : RecyclerView.OnItemTouchListener {
    private lateinit var gestureDetector: GestureDetector
    private lateinit var headersDecoration: StickyRecyclerHeadersDecoration
    private var headerClickListener: OnHeaderClickListener? = null

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        var listenerNonNull = headerClickListener != null
        if (listenerNonNull) {
            val gestureResult = gestureDetector.onTouchEvent(event)
            if (gestureResult) return true
            val action = event.action
            listenerNonNull =
                action == MotionEvent.ACTION_DOWN &&
                    headersDecoration.findHeaderPosition(event.x.toInt(), event.y.toInt()) != RecyclerView.NO_POSITION
        }
        return listenerNonNull
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    interface OnHeaderClickListener
}
