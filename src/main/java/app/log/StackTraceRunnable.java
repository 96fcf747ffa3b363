/*
 * Wraps a task so that an Exception it throws is logged with a thread name and the stack trace
 * captured when the wrapper was built, instead of propagating.
 */
package app.log;

import android.util.Log;

public class StackTraceRunnable implements Runnable {
    public final String stackTrace;
    public final Runnable task;
    public final String threadName;

    public StackTraceRunnable(Runnable task, String str) {
        this.task = task;
        this.threadName = str;
        // Captured in the constructor so the log shows where the task was wrapped, not where it
        // ran.
        this.stackTrace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.warn("TrackerDr", "Thread:" + this.threadName + " exception\n" + this.stackTrace, e);
        }
    }
}
