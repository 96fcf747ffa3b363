package app.cache;

import java.util.Map;

/**
 * The response side of one network call, as the cache bookkeeping records it.
 */
public class CacheResponse {
    public final int code;
    public final Map<String, String> headers;

    public CacheResponse(int code, Map<String, String> headers) {
        this.code = code;
        this.headers = headers;
    }
}
