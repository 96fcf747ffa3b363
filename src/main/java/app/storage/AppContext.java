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
}
