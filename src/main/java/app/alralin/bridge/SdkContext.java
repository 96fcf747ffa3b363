/*
 * Process-wide holder of SDK settings: the application, channel name, debug and initialized flags,
 * an options object and a token. One shared instance is reached through getInstance(). The static
 * helpers getContext, getToken and setToken read or write that instance's fields.
 */
package app.alralin.bridge;

import android.app.Application;
import android.content.Context;

/**
 * sdk上下文
 */
public class SdkContext {

    public String token;
    public Application application;
    public String channelName;
    /**
     * Starts false until a caller sets it; no method here flips it on its own.
     */
    public boolean initialized = false;
    public boolean debugEnabled = false;
    /** Options handed to the start-up modules. */
    public Object options;

    /**
     * 单例持有者
     */
    public static class SdkContextHolder {
        public static final SdkContext INSTANCE = new SdkContext();
        public static SdkContext getInstance() {
            return INSTANCE;
        }

    }

    public static SdkContext getInstance() {
        return SdkContextHolder.getInstance();
    }

    public Application getApplication() {
        return application;
    }


    public void setTimestamp(long timestamp) {
    }

    /**
     * Returns the stored Application, so it is null until setApplication has been called.
     */
    public static Context getContext() {
        return getInstance().getApplication();
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Static, unlike the other setters: it writes the token on the shared instance, whichever
     * instance the caller holds.
     */
    public static void setToken(String tk) {
        getInstance().token = tk;
    }

    public static String getToken() {
        return getInstance().token;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public SdkContext() {

    }


    public void setLogEnabled(boolean b) {
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isInitialized() {
        return initialized;
    }

}
