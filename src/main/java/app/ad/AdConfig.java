package app.ad;

/**
 * The content feeds' ad settings, set up once at SDK start.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private boolean inited;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }
}
