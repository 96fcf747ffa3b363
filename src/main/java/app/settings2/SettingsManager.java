/*
 * Collects app, device, region and SDK-version parameters, hands them to a settings helper, and
 * relays settings JSON pushed by a settings client to registered listeners. Startup goes through
 * refresh, called directly or three seconds after scheduleRefresh. Refresh reaches init once a
 * device ID exists or there is no app config. init creates the singleton before collectParams and
 * applySetting, because both return early while it is null. Updates arrive through oNotify and are
 * cached in the static settingsJson, so listeners added later receive the last value. The class
 * lock guards settingsJson and the listener list.
 */
package app.settings2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import logging.Logger;

import sdk.host.SdkManager;

import settings.SettingsClient;
import settings.SettingsHelper;
import settings.SettingsListener;

import tracking.DeviceIdCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager implements SettingsListener {

    public static String TAG = "TTVideoSettingManager";
    public static SettingsManager instance;

    public SettingsHelper settingsHelper;
    public SettingsClient settingsClient;
    public static ArrayList<OnUpdatedListener> listeners = new ArrayList<>();
    public static JSONObject settingsJson = null;
    public Context context;

    /**
     * Registers this instance as the client's listener so that oNotify receives updates. If
     * SettingsClient.getInstance throws JSONException, the trace is printed and settingsClient
     * stays null.
     */
    public SettingsManager(Context context) {
        this.context = context;
        settingsHelper = SettingsHelper.getInstance(context);
        SettingsHelper.setHost("settings.example");
        try {
            settingsClient = SettingsClient.getInstance(context);
            settingsClient.setDebug(false);
            settingsClient.setListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // "1.2.3" becomes 10203: each further part adds two decimal digits
    public static int parseVersion(String versionStr) {
        // Null or empty gives 0, and a non-numeric part throws NumberFormatException. The result
        // is unique only while each later part is below 100: "1.100" gives 1*100+100 = 200, the
        // same as "2.0".
        if (versionStr == null || versionStr.isEmpty()) return 0;
        String[] parts = versionStr.split("\\.");
        // A string of only dots, such as "...", splits into no parts and returns 0 here.
        if (parts.length <= 0) return 0;
        int value = 0;
        for (int i = 0; i < parts.length; i++) {
            if (i == 0) {
                value = Integer.parseInt(parts[i]);
            } else {
                value = value * 100 + Integer.parseInt(parts[i]);
            }
        }
        return value;
    }

    /**
     * Created lazily under the class lock. The context from the first call is kept, and contexts
     * passed later are ignored.
     */
    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    /**
     * Posts refresh to the main looper after 3000 ms, using the SDK context current at that
     * moment.
     */
    public static void scheduleRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingsManager.refresh(SdkManager.getContext());
            }
        }, 3000L);
    }

    public static void addListener(OnUpdatedListener listener) {
        synchronized (SettingsManager.class) {
            // A listener added after settings have arrived is called at once with the cached JSON,
            // before it joins the list. oNotify holds the same lock, so no update can fall between
            // this replay and the add. contains uses equals, so re-adding an equal listener only
            // replays.
            if (settingsJson != null) {
                listener.onUpdated(settingsJson);
            }
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void oNotify(int bizKey) {
        // Only business key 0 is handled; other keys are ignored.
        if (bizKey == 0) {
            synchronized (SettingsManager.class) {
                // Copies the client's JSON into the shared cache even when it is null; in that
                // case no listener is called and later registrations get no replay.
                settingsJson = settingsClient.json;
                if (settingsJson != null) {
                    Logger.log(TAG, "settings update json:" + settingsJson.toString());
                    if (listeners == null) return;
                    Iterator<OnUpdatedListener> iter = listeners.iterator();
                    // Listeners run on the notifying thread while the class lock is held.
                    while (iter.hasNext()) {
                        OnUpdatedListener obj = iter.next();
                        obj.onUpdated(settingsJson);
                    }
                }
            }
        }
    }

    public static void applySetting(boolean flag) {
        // Does nothing until the singleton exists. It turns helper debug off and sets the enabled
        // state from the flag.
        if (instance == null) return;
        instance.settingsHelper.setDebug(false);
        instance.settingsHelper.setEnabled(flag);
    }

    public static void collectParams() {
        if (instance == null) return;
        Map<String, Object> params = new HashMap<>();
        // The app ID must parse as a long. A null or non-numeric ID throws NumberFormatException
        // here, outside the per-SDK try.
        params.put("aid", Long.parseLong(SdkManager.getAppId()));
        params.put("app_name", SdkManager.getAppName());
        if (SdkManager.getAppConfig() != null) {
            String deviceId = SdkManager.getAppConfig().getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                params.put("device_id", deviceId);
            }
        }
        // Only the channels "china" and "amercia" add a region; any other channel sends none.
        if (SdkManager.getChannel() != null) {
            if (SdkManager.getChannel().equals("china")) {
                params.put("region", "cn-north-1");
            } else if (SdkManager.getChannel().equals("amercia")) {
                params.put("region", "us-east-1");
            }
        }
        // report the versions of the video SDKs that are on the classpath
        SdkVersionInfo.SdkEntry[] entries = SdkVersionInfo.entries;
        for (SdkVersionInfo.SdkEntry entry : entries) {
            try {
                // getField finds only public fields. A missing class or field, or a version that
                // parseVersion rejects, throws into the empty catch, and that SDK is left out.
                Class<?> bc = Class.forName(entry.packageName + "." + entry.className);
                Field f = bc.getField("VERSION_NAME");
                f.setAccessible(true);
                Object ver = f.get(null);
                // Non-string or empty versions are skipped, so a version key is present only for
                // SDKs with a readable version.
                if (ver instanceof String) {
                    String verStr = (String) ver;
                    if (!TextUtils.isEmpty(verStr)) {
                        params.put(entry.versionKey, parseVersion(verStr));
                    }
                }
            } catch (Exception e) {}
        }
        instance.sendParams(params);
    }

    public static void refresh(Context context) {
        ensureDeviceId(context);
    }

    public static void ensureDeviceId(Context context) {
        // With no app config there is no device ID to wait for, so init runs at once.
        if (SdkManager.getAppConfig() == null) {
            init(context);
            return;
        }
        String deviceId = SdkManager.getAppConfig().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // When the device ID is missing, a request for it is the only step. The callback has
            // no body, so this path never reaches init.
            SdkManager.getAppConfig().requestDeviceId(new DeviceIdCallback() {});
        } else {
            init(context);
        }
    }

    /**
     * Each call collects and sends the parameters again, even when the singleton already exists.
     */
    public static void init(Context context) {
        SettingsManager.getInstance(context);
        SettingsManager.collectParams();
        SettingsManager.applySetting(true);
    }

    public final void sendParams(Map<String, Object> params) {
        // The helper receives a map with a single entry: the parameter map under
        // SettingsHelper.KEY_PARAMS.
        HashMap<String, Object> message = new HashMap<>();
        message.put(SettingsHelper.KEY_PARAMS, params);
        settingsHelper.setParams(message);
    }
}
