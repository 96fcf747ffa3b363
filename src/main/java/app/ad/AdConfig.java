package app.ad;

/**
 * The content feeds' ad settings, set up once at SDK start.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private boolean inited;
    private long waitStart;
    private static final long WAIT_INTERVAL = 1000L;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    /** A feed opened before the ad side is set up waits for it, so its first ad page can fill. */
    public boolean needWait() {
        return !inited;
    }

    public void startWait(long elapsedRealtime) {
        waitStart = elapsedRealtime;
    }

    public void reset() {
        waitStart = 0;
    }

    /** How long a first page waits for its first ad before it shows without one. */
    public long getWaitInterval() {
        return WAIT_INTERVAL;
    }
}
