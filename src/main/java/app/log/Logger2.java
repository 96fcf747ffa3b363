/*
 * Forwards debug and warn messages to a static LogSinkImpl, filtered by a static level: debug
 * passes only at VERBOSE, warn at VERBOSE or DEBUG.
 */
package app.log;

import android.util.Log;

public final class Logger2 {

    /**
     * Must hold a LogSinkImpl, since both methods cast to it; null silences all logging.
     */
    public static LogSink logger;
    public static int level = Log.VERBOSE;

    static {
        logger = new LogSink.LogSinkImpl();
    }
    public static void debug(final String tag, final String format) {
        if (logger != null) {
            if (level <= Log.VERBOSE) {
                ((LogSink.LogSinkImpl) logger).debug(tag, format, null);
            }
        }
    }
    public static void warn(final String tag, final String format, final Throwable tr) {
        if (logger != null) {
            if (level <= Log.DEBUG) {
                ((LogSink.LogSinkImpl) logger).warn(tag, format, tr);
            }
        }
    }
}
