/*
 * Sends V3 analytics events from both the luckycat app-log config interface and the Pangrowth log
 * interface to the static AppLog.onEventV3 call.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppLogConfig;

import org.json.JSONObject;

public class AppLogImpl implements ILuckyCatToBAppLogConfig , IPangrowthLog {
    @Override
    public void onEventV3(String event, JSONObject json) {
        // The event name and JSON go through unchanged, with no filtering or copying here.
        AppLog.onEventV3(event, json);
    }
}
