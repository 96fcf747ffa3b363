/*
 * Keeps a per-key tally of call outcomes in one shared map, with the success count at index 0 and
 * the failure count at index 1; getCachedUrl passes the url through.
 */
package app.manager;

import java.util.HashMap;
import java.util.Map;

import app.cache.CacheRequest;
import app.cache.CacheResponse;

/**
 * Counts the outcome of the calls per key; URLs go out unchanged.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, int[]> counts = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onSuccess(String key, CacheRequest request, CacheResponse response) {
        count(key)[0]++;
    }

    public synchronized void onFailure(String key, CacheRequest request, Throwable error) {
        count(key)[1]++;
    }

    public String getCachedUrl(String key, String url) {
        return url;
    }

    /**
     * Creates the key's zeroed pair on first use; every caller holds the instance lock, which
     * guards the map.
     */
    private int[] count(String key) {
        int[] c = counts.get(key);
        if (c == null) {
            c = new int[2];
            counts.put(key, c);
        }
        return c;
    }
}
