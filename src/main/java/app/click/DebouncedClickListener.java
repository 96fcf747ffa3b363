/*
 * Ignores clicks that arrive within intervalMillis (900 ms by default) of the last accepted click
 * and passes the rest to onDebouncedClick. lastClickTime is static, so all listeners share one
 * timestamp.
 */
package app.click;

import android.view.View;

/**
 * Debounced click handler to suppress rapid successive clicks.
 */
public abstract class DebouncedClickListener extends DebouncedClickBase {

    public static long lastClickTime;
    public long intervalMillis = 900;

    public final boolean isRapidClick() {
        final long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // A gap of zero or less, as when the clock moves backwards, counts as a fresh click.
        if (0 < diff && diff < intervalMillis) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
