/*
 * Holds what AppLog is started with: the app id and channel, fixed once the constructor sets them,
 * and four settings that callers change through setters afterwards.
 */
package app.analytics;

/**
 * What AppLog is started with: the app id, the channel and the switches the callers set.
 */
public class AppLogConfig {
    private final String appId;
    private final String channel;
    /**
     * Until its setter runs, uriConfig stays 0 and the three switches stay false.
     */
    private int uriConfig;
    private boolean autoStart;
    private boolean autoTrack;
    private boolean abEnabled;

    /**
     * Neither argument is checked, so a null is stored as given.
     */
    public AppLogConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public void setAbEnabled(boolean abEnabled) {
        this.abEnabled = abEnabled;
    }
}
