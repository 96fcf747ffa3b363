/*
 * A RecyclerView subclass whose touch interception can be switched off through a public flag,
 * letting children or surrounding views handle gestures instead.
 */
package com.brarelor.module_calendar.weight.nestrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * @ClassName NoTouchRecyclerView
 * @Description nestedrecyclerview,recyclerview的滑动与周围其他的事件冲突，canTouch为false时不拦截事件
 */
class NoTouchRecyclerView : RecyclerView {
    /**
     * true:可以滚动
     * false:不可以滚动
     */
    var canTouch = true

    constructor(context: Context) : super(context)

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)


    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The flag is checked on every event, so toggling it takes effect from the next event of a
        // gesture.
        return if (!canTouch) {
            false
        } else super.onInterceptTouchEvent(event)
    }


}
