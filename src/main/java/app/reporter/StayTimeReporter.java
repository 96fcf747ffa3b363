/*
 * Sends a stay-time event for a category after logging the duration at debug level.
 */
package app.reporter;

import java.util.Map;

import event.EventBuilder;
import app.support.Logger2;

public class StayTimeReporter {

    public static void reportStayTime(String refer, String category, long stayTimeMs, Map<String, Object> dynamicParams) {
        Logger2.debug("NewsReporter", "stay time = " + stayTimeMs);
        // refer is passed as the first argument and also as category_name, while category is the
        // third argument. stay_time is sent in milliseconds.
        EventBuilder.create(refer, "stay_category", category, dynamicParams)
                .putString("category_name", refer)
                .putLong("stay_time", stayTimeMs)
                .putString("sdk_version", "2.9.1.8")
                .putString("enter_from", "click_category").send();
    }

}
