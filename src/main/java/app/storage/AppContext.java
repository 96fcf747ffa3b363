package app.storage;

import android.content.Context;

/**
 * Holds the application context for the feed code.
 */
public final class AppContext {

    private static Context context;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    /** Takes the running application as the context when none was set yet. */
    public static void tryInit() {
        if (context == null) {
            try {
                setContext((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
                // no application running
            }
        }
    }
}
