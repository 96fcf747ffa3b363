/*
 * Opens preference stores by fixed names through PrefsStore and deletes preference files from the
 * app's shared_prefs directory. Every getter opens its store in private mode. clearAllPrefs finds
 * the shared_prefs directory by API level and passes each regular file in it to clearPrefsFile,
 * which removes the preferences by the name taken from the file.
 */
package app.storage;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;

import app.support.FileUtils;
import app.support.PrefsStore;

public class SpHelper {

    public static PrefsStore getDefaultPrefs() {
        return PrefsStore.open("", MODE_PRIVATE);
    }

    /**
     * The preference name is the file name without ".xml", so "DPSdkSp.xml" maps to "DPSdkSp".
     * Null input returns at once, and any error thrown while deleting is swallowed.
     */
    public static void clearPrefsFile(Context context, File file) {
        if (file == null || context == null) return;
        try {
            String filename = file.getName().replace(".xml", "");
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 the platform deletes both the cached instance and the file under
                // that name.
                context.deleteSharedPreferences(filename);
            } else {
                // Before API 24 there is no delete call, so the cached instance is cleared through
                // its editor before the file itself is removed.
                SharedPreferences sp = context.getSharedPreferences(filename, MODE_PRIVATE);
                sp.edit().clear().apply();
                FileUtils.deleteRecursively(file);
            }
        } catch (Throwable ignored) {
        }
    }

    public static PrefsStore getDpSdkPrefs() {
        return PrefsStore.open("DPSdkSp", MODE_PRIVATE);
    }

    public static PrefsStore getTimeDiffPrefs() {
        return PrefsStore.open("dpsdk_time_diff", MODE_PRIVATE);
    }

    public static PrefsStore getTokenPrefs() {
        return PrefsStore.open("DPSdk-token", MODE_PRIVATE);
    }

    public static PrefsStore getBlankPrefs() {
        return PrefsStore.open("", MODE_PRIVATE);
    }

    public static PrefsStore getEmptyPrefs() {
        return PrefsStore.open("", MODE_PRIVATE);
    }

    public static PrefsStore getSettingPrefs() {
        return PrefsStore.open("dpsdk_setting_cfg", MODE_PRIVATE);
    }

    public static PrefsStore getUnnamedPrefs() {
        return PrefsStore.open("", MODE_PRIVATE);
    }

    public static PrefsStore getNoNamePrefs() {
        return PrefsStore.open("", MODE_PRIVATE);
    }

    public static void clearAllPrefs() {
        try {
            Context context = AppContext.getContext();
            File spDir;
            if (Build.VERSION.SDK_INT >= 24) {
                spDir = new File(context.getDataDir(), "shared_prefs");
            } else {
                // The database path sits at <data dir>/databases/1, so going up two parents
                // reaches the data dir that getDataDir returns from API 24.
                File file = context.getDatabasePath("1");
                spDir = new File(file.getParentFile().getParentFile(), "shared_prefs");
            }
            File[] files = spDir.listFiles();
            for (File file : files) {
                // Each file has its own try, so a failure on one file does not stop the loop over
                // the rest.
                try {
                    String filename = file.getName();
                    if (filename.toLowerCase().contains("") && file.exists() && file.isFile()) {
                        clearPrefsFile(context, file);
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
