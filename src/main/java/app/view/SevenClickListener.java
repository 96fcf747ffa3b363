/*
 * Calls onSevenClick when getRequiredClicks clicks fall within getWindowMillis. It keeps the most
 * recent click times in an array sized on first use. Subclasses override the hook and may change
 * both limits, but the count must not change after the first click, since the array is sized only
 * once.
 */
package app.view;

import android.os.SystemClock;
import android.view.View;

import java.util.Arrays;

import app.support.Logger2;

public abstract class SevenClickListener implements View.OnClickListener {
    public long[] clickTimes;

    public final long[] getClickTimes() {
        if (clickTimes == null) {
            clickTimes = new long[getRequiredClicks()];
        }
        return clickTimes;
    }

    @Override
    public void onClick(View view) {
        // Shift the click history left and record this click; fire when the oldest one is still inside the window
        System.arraycopy(getClickTimes(), 1, getClickTimes(), 0, getClickTimes().length - 1);
        getClickTimes()[getClickTimes().length - 1] = SystemClock.uptimeMillis();
        // With 7 clicks and 3000 ms, slot 0 holds the click six back. Unfilled slots are 0 and
        // fail the test once uptime passes 3000 ms. Clearing the array makes the next sequence
        // start from scratch.
        if (getClickTimes()[0] >= SystemClock.uptimeMillis() - getWindowMillis()) {
            try {
                Arrays.fill(getClickTimes(), 0);
            } catch (Throwable th) {
                // ignore
            }
            onSevenClick();
        }
    }

    public void onSevenClick() {
        Logger2.debug("On7ClickListener", "on seven click");
    }

    public int getRequiredClicks() {
        return 7;
    }

    public long getWindowMillis() {
        return 3000;
    }

}
