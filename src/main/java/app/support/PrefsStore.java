/*
 * Wraps one SharedPreferences file, opened by name through the app context. Getters take defaults
 * and setters save at once. Each put starts its own editor and calls apply. Reads in this process
 * see the new value immediately, while the disk write happens in the background.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.AppContext;

/**
 * One SharedPreferences file of the feed code.
 */
public final class PrefsStore {

    private final SharedPreferences prefs;

    private PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsStore open(String name, int mode) {
        // AppContext must already hold a context, because this dereferences it directly.
        return new PrefsStore(AppContext.getContext().getSharedPreferences(name, mode));
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putString(String key, String value) {
        // One editor per call: several puts in a row mean several separate apply calls.
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
