// Stand-in for the content SDK's refresh layout: pulling the list down past its top refreshes, pulling it up past its end loads more.
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    protected OnRefreshListener refreshListener;
    protected OnLoadListener loadListener;
    private View refreshView;
    private View loadView;
    protected boolean refreshing;
    protected boolean loading;
    private boolean refreshEnable = true;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final int threshold;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshView(View view) {
        refreshView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLoadView(View view) {
        loadView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) refreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) loadView.setVisibility(loading ? VISIBLE : GONE);
    }

    /** Off: pulling down past the top does not refresh. */
    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    /** The pull-down second floor; this layout has none. */
    public void setIsCanSecondFloor(boolean can) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** The scrolling child: the first child that is neither the header nor the footer. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) return child;
        }
        return null;
    }

    private boolean canPull(float dy) {
        View target = target();
        if (target == null) return false;
        if (dy > touchSlop) return refreshEnable && refreshListener != null && !refreshing && !target.canScrollVertically(-1);
        if (dy < -touchSlop) return loadListener != null && !loading && !target.canScrollVertically(1);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canPull(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                boolean wasDragging = dragging || canPull(dy);
                dragging = false;
                if (!wasDragging) return false;
                if (dy >= threshold && refreshEnable && refreshListener != null && !refreshing) {
                    setRefreshing(true);
                    refreshListener.onRefresh();
                } else if (dy <= -threshold && loadListener != null && !loading) {
                    setLoading(true);
                    loadListener.onLoad();
                }
                return true;
            default:
                return true;
        }
    }
}
