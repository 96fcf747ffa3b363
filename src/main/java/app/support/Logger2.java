/*
 * Wraps android.util.Log behind one static switch. d, debug, info and both log overloads print
 * only while debug is true, while warn and error always print. Every method passes the message
 * through String.valueOf, so a null message prints as "null".
 */
package app.support;

import android.util.Log;

/**
 * The feed code's log: debug and info lines only when debug is on, warnings and errors always.
 */
public final class Logger2 {

    /**
     * A plain static field with no synchronization. Set it early, before logging threads start.
     */
    public static boolean debug = false;

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Uses the fixed tag "DPSdk".
     */
    public static void log(String msg) {
        d("DPSdk", msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable th) {
        Log.w(tag, String.valueOf(msg), th);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable th) {
        Log.e(tag, String.valueOf(msg), th);
    }
}
