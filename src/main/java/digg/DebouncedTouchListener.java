/*
 * Turns touch events on a view into single-click callbacks and can drop clicks that come too soon
 * after the previous one. onTouch first offers each event to interceptTouch, and a true result
 * ends handling at once. Otherwise only ACTION_UP counts as a click. The time check runs only when
 * a subclass overrides isDebounceEnabled to return true. Every event is consumed.
 */
package digg;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * 一个带防抖功能的单击事件监听器。
 * 它可以有效防止用户快速连续点击导致的事件重复触发。
 */
public abstract class DebouncedTouchListener implements View.OnTouchListener {

    /**
     * Holds an elapsedRealtime timestamp; starting at 0 lets the first click through once device
     * uptime exceeds debounceMillis.
     */
    public long lastClickTime = 0;
    public long debounceMillis = 500; // 默认防抖时间500ms

    /**
     * 当一个单击操作被确认且未被防抖机制拦截时，此方法被调用。
     *
     * @param v 被点击的 View
     */
    public abstract void onSingleClick(View v);

    /**
     * 提供一个钩子，让子类可以根据事件坐标来拦截事件。
     *
     * @param v 接收事件的主 View
     * @param e 触摸事件对象
     * @return 如果该触摸事件应被拦截，则返回 true，该事件不再处理。
     */
    public abstract boolean interceptTouch(final View v, final MotionEvent e);

    /**
     * 是否启用防抖功能
     * @return true 启用防抖，false 禁用防抖
     */
    public boolean isDebounceEnabled() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // 首先，给子类一个钩子来拦截事件
        if (interceptTouch(v, e)) {
            return true;
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            // 只有在启用防抖的情况下才进行防抖检查
            if (isDebounceEnabled()) {
                // Strictly greater: with the last click at 1000 and a 500 ms window, an up at 1500
                // is dropped and one at 1501 fires.
                if ((SystemClock.elapsedRealtime() - lastClickTime) > debounceMillis) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    onSingleClick(v);
                }
            } else {
                // 不启用防抖时，直接触发点击事件
                lastClickTime = SystemClock.elapsedRealtime();
                onSingleClick(v);
            }
        }

        // 消耗掉所有在合法区域内的触摸事件
        return true;
    }
}
