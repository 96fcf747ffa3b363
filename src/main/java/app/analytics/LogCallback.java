/*
 * Receives a log message together with a Throwable.
 */
package app.analytics;

/**
 * 相关日志的回调接口
 */
public interface LogCallback {

    void log(String msg, Throwable t);
}
