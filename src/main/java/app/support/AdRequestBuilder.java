package app.support;

/**
 * SDK start steps for the feeds' ad requests. The ads come from the ad SDKs' own loaders, so
 * there is nothing to prepare here beyond marking the steps done.
 */
public class AdRequestBuilder {
    private static boolean inited;
    private static boolean started;

    public static void init() {
        inited = true;
    }

    public static void start() {
        started = inited;
    }
}
