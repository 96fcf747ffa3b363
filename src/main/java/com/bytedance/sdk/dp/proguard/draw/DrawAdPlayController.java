/*
 * Counts down on the main thread after an ad's video ends, then calls back once: onReplay in mode
 * 1, onNext in mode 2, and nothing for other modes. start cancels any earlier countdown and begins
 * a new one. pause and resume carry the time left between them by measuring uptime. release drops
 * the callback, so nothing fires afterwards.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The countdown that runs after an ad's video ends: when it runs out, mode 1 replays the ad and
 * mode 2 moves on to the next page. It can be paused and resumed with the page.
 */
public class DrawAdPlayController {

    public interface ControllerCallback {
        void onReplay();

        void onNext();
    }

    /**
     * Bound to the main looper, so the callbacks and all state changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ControllerCallback callback;
    private int mode;
    private long remaining;
    private long startedAt;
    private boolean running;
    /**
     * Clearing the callback before calling it makes the countdown fire only once. A later resume
     * then does nothing until start is called again.
     */
    private final Runnable fire = () -> {
        running = false;
        ControllerCallback callback = this.callback;
        this.callback = null;
        if (callback == null) {
            return;
        }
        if (mode == 1) {
            callback.onReplay();
        } else if (mode == 2) {
            callback.onNext();
        }
    };

    public void start(ControllerCallback callback, int mode, long millis) {
        // Cancels any pending countdown, so only the newest start can fire.
        stop();
        this.callback = callback;
        this.mode = mode;
        this.remaining = Math.max(0, millis);
        resume();
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(fire);
            // Subtracts the time already run. A 5000 ms countdown paused after 2000 ms keeps 3000
            // ms, and it never goes below 0.
            remaining = Math.max(0, remaining - (SystemClock.uptimeMillis() - startedAt));
            running = false;
        }
    }

    public void resume() {
        if (!running && callback != null) {
            running = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(fire, remaining);
        }
    }

    /**
     * stop leaves the callback and the remaining time as they are. A later resume therefore posts
     * the same remaining time again, without subtracting the time run before stop.
     */
    public void stop() {
        handler.removeCallbacks(fire);
        running = false;
    }

    /**
     * With the callback cleared, resume refuses to restart and fire has nothing to call.
     */
    public void release() {
        stop();
        callback = null;
    }

    public boolean isRunning() {
        return running;
    }
}
