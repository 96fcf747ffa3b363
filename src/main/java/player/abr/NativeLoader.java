/*
 * Loads the native "abrmodule" library at most once per process.
 */
package player.abr;

public class NativeLoader {
    public static volatile boolean loaded = false;

    public static synchronized void loadAbrModule() {
        try {
            if (!loaded) {
                System.loadLibrary("abrmodule");
                loaded = true;
            }
        } catch (Throwable t) {
            // Any Throwable, such as UnsatisfiedLinkError, is swallowed and loaded stays false, so
            // a later call tries again.
            t.toString();
        }
    }
}
