/*
 * Singleton that forwards analytics events to an IPangrowthLog, creating a k_2 lazily when none is
 * set.
 */
package app.alralin.bridge;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.pangrowthsdk.luckycat.repackage.k_2;

import org.json.JSONObject;

public class EventLogger {

    public IPangrowthLog logger;

    /**
     * 单例持有者
     */
    public static class EventLoggerHolder {
        /**
         * Built once, when getInstance() first loads the holder class.
         */
        public static final EventLogger INSTANCE = new EventLogger();

        public static EventLogger getInstance() {
            return INSTANCE;
        }

    }

    public static EventLogger getInstance() {
        return EventLoggerHolder.getInstance();
    }

    /**
     * A logger assigned to the public field before the first event is used instead of k_2. Once a
     * logger is set, it is reused for every later event.
     */
    public static void logEvent(String eventName, JSONObject params) {
        if (getInstance().getLogger()==null) {
            getInstance().logger = new k_2();
        }
        getInstance().logger.onEventV3(eventName, params);
    }

    public IPangrowthLog getLogger() {
        return logger;
    }

    public EventLogger() {

    }

}
