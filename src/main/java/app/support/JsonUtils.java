/*
 * Creates org.json objects and arrays, writes fields into them and reads fields back with
 * fallbacks. The put helpers catch any exception from put, so a rejected value is left out and no
 * error is raised. For example, JSONObject refuses NaN and infinite doubles. The readers return
 * the fallback when the object is null or the key is missing.
 */
package app.support;

import org.json.JSONObject;

/**
 * Null-safe reads of org.json objects.
 */
public final class JsonUtils {

    public static JSONObject createObject() {
        return new JSONObject();
    }

    public static org.json.JSONArray createArray() {
        return new org.json.JSONArray();
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
    }

    public static void putNumber(JSONObject json, String key, double value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
    }

    /**
     * Null text returns null without parsing. Any parse failure also returns null, since Throwable
     * is caught, so callers must check the result.
     */
    public static JSONObject parseJsonObject(String json) {
        if (json == null) return null;
        try {
            return new JSONObject(json);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int getInt(JSONObject json, String key) {
        return getIntOrDefault(json, key, 0);
    }

    public static int getIntOrDefault(JSONObject json, String key, int def) {
        // optInt converts where it can: the string "12" and the double 12.9 both read as 12. A
        // value it cannot convert gives def.
        return json == null ? def : json.optInt(key, def);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0 : json.optLong(key, 0);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        // Only a boolean or the strings "true" and "false" can give true. Any other value reads as
        // false.
        return json != null && json.optBoolean(key, false);
    }

    public static String getString(JSONObject json, String key) {
        return getStringOrDefault(json, key, null);
    }

    public static String getStringOrDefault(JSONObject json, String key, String def) {
        // A missing key and a JSON null both give def. Without the isNull check, optString would
        // turn a JSON null into the text "null".
        if (json == null || !json.has(key) || json.isNull(key)) return def;
        return json.optString(key, def);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
