/*
 * An outer vertical list that scrolls until its last item is the only visible row, then routes
 * touches to the ChildRecyclerView returned by a provider. Shared state ties the pieces together:
 * scrollOwner records who owns the gesture, and scrollState is reported to stateListener only when
 * it changes. onInterceptTouchEvent measures the drag from the recorded down point against its own
 * touchSlop. dispatchTouchEvent can be blocked by an EnableListener and, on each down, stops
 * flings in both lists. A LinearLayoutManager must be set, for example via initLayoutManager.
 */
package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import base.library.core.widget.nested.ScrollOwner;
import base.library.core.widget.nested.ScrollStateListener;

public class ParentRecyclerView extends RecyclerView {

    public boolean nestedActive = false;
    public ScrollStateListener.ScrollState scrollState = ScrollStateListener.ScrollState.IDLE;
    public ScrollStateListener stateListener = null;
    /**
     * A separate copy of the slop is kept for onInterceptTouchEvent; setScrollingTouchSlop keeps
     * it in step with the value passed to RecyclerView.
     */
    public int touchSlop;
    public EnableListener enableListener = null;

    /**
     * These record the tracked pointer and its down position on each down or secondary down, and
     * ACTION_MOVE measures the drag from them.
     */
    public int activePointerId;
    public int downX;
    public int downY;

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
            // Unknown constants leave touchSlop unchanged, but they are still passed to
            // RecyclerView.
            default:
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }

    public interface EnableListener {
        boolean canDispatch();
    }

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
        initTouchSlop();
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public boolean isBottomReached() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // The result is true only when exactly one row is visible, it is the last item, and it is
        // not position 0. With 5 items and first and last visible both 4, 4 == 5 - 1 gives true; a
        // one-item list at position 0 gives false.
        return firstVisibleItemPosition > 0 && lastCompletelyVisibleItemPosition == firstVisibleItemPosition && lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false means the parent never consumes a child's fling before the child does.
        return false;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // No fling is reported to nested-scrolling parents of this view.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A null layout manager throws here.
        final boolean mScrollHorizontally = getLayoutManager().canScrollHorizontally();
        final boolean canScrollVertically = getLayoutManager().canScrollVertically();
        final int actionMasked = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, for example 10.6 to 11.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly added finger becomes the tracked pointer, and its position becomes the
                // new origin.
                activePointerId = e.getPointerId(actionIndex);
                downX = (int) (e.getX(actionIndex) + 0.5f);
                downY = (int) (e.getY(actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(activePointerId);
                // If the tracked pointer is not in this event, the event is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // While already dragging, RecyclerView's own logic keeps the gesture.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }
                final int dx = x - downX;
                final int dy = y - downY;
                boolean startScroll = false;
                // With touchSlop 8 and horizontal scrolling, dx 12 and dy 5 intercept; dx 12 and
                // dy 12 do not, because neither axis strictly dominates.
                if (mScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startScroll = true;
                }
                if (canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    startScroll = true;
                }
                return startScroll;
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When dispatch is refused, the event is reported as consumed, so no child view receives
        // it.
        if (enableListener != null && !enableListener.canDispatch()) {
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture resets ownership and stops any running fling in both lists, so the
            // finger catches them.
            scrollOwner = ScrollOwner.DEF;
            stopScroll();

            RecyclerView childRecyclerView = findChildRecyclerView();
            if (childRecyclerView != null) {
                childRecyclerView.stopScroll();
            }
        }

        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // Exceptions from dispatch are printed, and the event is reported as unhandled.
            e.printStackTrace();
        }

        return false;
    }

    public TouchListener touchListener;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isBottomReached()) {
            nestedActive = false;
            // At the last row, if the parent cannot scroll further down, the event goes to the
            // child list; COLLAPSED is reported only when the state actually changes.
            if (!canScrollVertically(1)) {
                ViewGroup childRecyclerView = findChildRecyclerView();
                if (childRecyclerView != null) {
                    if (scrollState != ScrollStateListener.ScrollState.COLLAPSED) {
                        if (stateListener != null) {
                            stateListener.onScrollStateChanged(ScrollStateListener.ScrollState.COLLAPSED);
                        }
                        scrollState = ScrollStateListener.ScrollState.COLLAPSED;
                    }
                    scrollOwner = ScrollOwner.CHILD;
                    childRecyclerView.dispatchTouchEvent(e);
                }
            }
        } else {
            // Once the parent has left the bottom while the child owned the gesture, ownership
            // returns to the parent, EXPANDED is reported, and the event is re-dispatched through
            // this view.
            if (scrollOwner == ScrollOwner.CHILD) {
                scrollOwner = ScrollOwner.PARENT;
                if (scrollState != ScrollStateListener.ScrollState.EXPANDED) {
                    if (stateListener != null) {
                        stateListener.onScrollStateChanged(ScrollStateListener.ScrollState.EXPANDED);
                    }
                    scrollState = ScrollStateListener.ScrollState.EXPANDED;
                }
                dispatchTouchEvent(e);
            }
        }
        try {
            // RecyclerView still handles the event after any forwarding, so both lists may act on
            // the same move.
            return super.onTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public interface TouchListener {
    }

    public interface ChildRecyclerViewProvider {
        ChildRecyclerView getChildRecyclerView();
    }

    /**
     * The provider is asked on every lookup, so the child returned can differ between calls.
     */
    public ChildRecyclerViewProvider childRecyclerViewProvider;

    public void setChildRecyclerViewProvider(ChildRecyclerViewProvider provider) {
        this.childRecyclerViewProvider = provider;
    }

    public void initLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * True once the list has scrolled down to its last row, where the child list takes over.
     */
    public boolean isScrolledToChild() {
        return isBottomReached();
    }

    public final ChildRecyclerView findChildRecyclerView() {
        if (childRecyclerViewProvider != null) {
            try {
                return childRecyclerViewProvider.getChildRecyclerView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is null when no provider is set or when the provider throws.
        return null;
    }

    /**
     * The value is DEF after each down, CHILD while touches go to the child list, and PARENT after
     * the parent takes them back.
     */
    public ScrollOwner scrollOwner = ScrollOwner.DEF;

    public void setChangeListener(ScrollStateListener stateListener) {
        // Passing null stops state notifications, since every notification checks for null.
        this.stateListener = stateListener;
    }

    public void setEnableListener(EnableListener enableListener) {
        this.enableListener = enableListener;
    }
}
