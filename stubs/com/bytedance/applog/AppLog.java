// Stands in for the AppLog analytics SDK: keeps its config, hands out a device id once started, and records events in memory (no network).
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.analytics.AppLogConfig;
import app.analytics.EventSender;

public final class AppLog {
    private static String did;
    private static JSONObject header;
    private static boolean encryptAndCompress;
    private static final List<EventSender> observers = new ArrayList<>();
    /** Events sent with onEventV3, newest last. */
    public static final List<String> events = new ArrayList<>();

    public static synchronized void init(Context context, AppLogConfig config) {
        if (did == null) {
            // Unlike AppLog, which gets the device id from server registration, this stub builds
            // it locally from the app id and package name, only on the first init.
            did = UUID.nameUUIDFromBytes((config.getAppId() + ":" + context.getPackageName()).getBytes()).toString().replace("-", "").substring(0, 16);
        }
        try {
            header = new JSONObject().put("aid", config.getAppId()).put("channel", config.getChannel())
                    .put("sdk_version_name", "6.2.2");
        } catch (Exception ignored) {
        }
        for (EventSender observer : observers) {
            observer.sendLog("init", "applog", "");
        }
    }

    public static synchronized String getDid() {
        return did == null ? "" : did;
    }

    public static String getIid() {
        return did == null ? "" : "i" + did;
    }

    public static JSONObject getHeader() {
        return header;
    }

    public static synchronized void addDataObserver(EventSender observer) {
        observers.add(observer);
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        events.add(event + (params == null ? "" : " " + params));
    }
}
