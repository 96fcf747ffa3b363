package app.cache;

/**
 * The request side of one network call, as the cache bookkeeping records it.
 */
public class CacheRequest {
    public final String url;

    public CacheRequest(String url) {
        this.url = url;
    }
}
