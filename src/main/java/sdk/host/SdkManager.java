/*
 * Holds the host-supplied Host in a process-wide singleton and reads the context and app identity
 * from it through static getters. init must run first, since each getter calls through host, which
 * stays null until then; init also schedules a settings refresh and resets DataManager.
 */
package sdk.host;

import android.content.Context;

import app.data.DataManager;
import app.settings2.SettingsManager;
import tracking.EventTracker;

public class SdkManager {
    public static SdkManager instance;
    public Host host;

    /**
     * Creation happens under the class lock, so concurrent first calls build one instance.
     */
    public static SdkManager getInstance() {
        synchronized (SdkManager.class) {
            if (instance == null) {
                instance = new SdkManager();
            }
        }
        return instance;
    }

    public interface Host {
        Context getContext();
        String getAppId();
        String getAppName();
        String getChannel();
        String getTopic();
        String getUserId();
    }

    public static void init(Host host) {
        getInstance().host = host;
        SettingsManager.scheduleRefresh();
        DataManager.getInstance().reset();
    }

    public static EventTracker appConfig;

    public static EventTracker getAppConfig() {
        return appConfig;
    }

    public static Context getContext() {
        return getInstance().host.getContext();
    }

    public static String getAppId() {
        return getInstance().host.getAppId();
    }

    public static String getAppName() {
        return getInstance().host.getAppName();
    }

    public static String getChannel() {
        return getInstance().host.getChannel();
    }

    public static String getTopic() {
        return getInstance().host.getTopic();
    }

    public static String getUserId() {
        return getInstance().host.getUserId();
    }

    public static String getVersion() {
        return "1.13.2.4-lite";
    }
}
