/*
 * Lists the SDK classes whose public static VERSION_NAME field collectParams reads by reflection,
 * with the parameter key each version is reported under.
 */
package app.settings2;

public class SdkVersionInfo {
    public static class SdkEntry {
        public String packageName;
        public String className;
        public String versionKey;
        public SdkEntry(String pkg, String clazz, String key) {
            this.packageName = pkg;
            this.className = clazz;
            this.versionKey = key;
        }
    }

    /**
     * Each class is looked up as packageName + "." + className, e.g.
     * "com.ss.ttm.player.TTVersion", reported as "player_v". The array is public and non-final, so
     * other code can replace it.
     */
    public static SdkEntry[] entries = new SdkEntry[]{
            new SdkEntry("com.ss.ttm", "player.TTVersion", "player_v"),
            new SdkEntry("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
            new SdkEntry("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
            new SdkEntry("com.ss.ttvesdk", "BuildConfig", "ve_v"),
            new SdkEntry("com.ss.ttuploader", "BuildConfig", "uploader_v")
    };
}
