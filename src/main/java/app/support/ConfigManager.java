package app.support;

import android.content.Context;

import app.storage.AppContext;

/** Flags the SDK keeps for the device: whether the draw page's swipe guide was shown. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isGuideShown() {
        Context context = AppContext.getContext();
        return context != null && context.getSharedPreferences("dpsdk_config", Context.MODE_PRIVATE).getBoolean("guide_shown", false);
    }
}
