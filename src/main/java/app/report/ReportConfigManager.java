/*
 * Static registry that maps a key to a ReportConfig and is preloaded with DefaultReportConfig
 * under "default". Each getter takes that key and uses the registered config when the key is
 * non-empty and present. Otherwise it falls back to the default config, so an unknown, empty or
 * null key still gets a value. Registering under an existing key replaces the earlier config.
 */
package app.report;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ReportConfigManager {

    /**
     * A ConcurrentHashMap, so registration and lookups can come from different threads. It rejects
     * null keys, so registerConfig with a null key throws.
     */
    public static ConcurrentHashMap<String, ReportConfig> configs
            = new ConcurrentHashMap<>();
    public static ReportConfig defaultConfig = new DefaultReportConfig();

    static {
        configs.put("default", defaultConfig);
    }


    public static void registerConfig(String extra, ReportConfig config) {
        // A null config is ignored rather than stored, because ConcurrentHashMap cannot hold null
        // values.
        if (config == null) {
            return;
        }
        configs.put(extra, config);
    }

    /**
     * 为指定事件获取上报URL列表
     */
    public static List<String> getReportUrls(String scde, String adn) {
        // TextUtils.isEmpty also covers null, which keeps configs.get from ever receiving a null
        // key.
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.reportUrl(adn);
        }
        return configs.get(scde).reportUrl(adn);
    }

    public static int getReportCount(String scde) {
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.reportCount();
        }
        return configs.get(scde).reportCount();
    }

    public static int getReportInterval(String scde) {
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.reportInterval();
        }
        return configs.get(scde).reportInterval();
    }

    public static int getFailRepeatCount(String scde) {
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configs.get(scde).reportFailRepeatCount();
    }

    public static int getFailRepeatBaseTime(String scde) {
        int baseTimeSeconds;
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            baseTimeSeconds = defaultConfig.reportFailRepeatBaseTime();
        } else {
            baseTimeSeconds = configs.get(scde).reportFailRepeatBaseTime();
        }
        // Converts the configured value to milliseconds; the default of 15 becomes 15000.
        return baseTimeSeconds * 1000;
    }

    /**
     * Uses the same fallback rule as the other getters; the default config returns false.
     */
    public static boolean getRemoveSwitch2(String scde) {
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configs.get(scde).getRemoveSwitch();
    }

    public static JSONObject getReportJsonHeaderInfo(String scde) {
        if (TextUtils.isEmpty(scde) || configs.get(scde) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configs.get(scde).reportJsonHeaderInfo();
    }

}
