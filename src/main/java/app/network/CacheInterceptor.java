/*
 * Lets CacheManager, under this instance's cacheKey, swap each request's URL before it is sent,
 * then reports the outcome back: successful responses with their code and headers, and non-2xx
 * responses or thrown errors as failures. Bookkeeping errors are swallowed, so caching never
 * changes the response or exception the caller sees.
 */
package app.network;

import app.cache.CacheRequest;
import app.cache.CacheResponse;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.manager.CacheManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheInterceptor implements Interceptor {
    public String cacheKey;

    public CacheInterceptor(String key) {
        this.cacheKey = key;
    }

    public static CacheInterceptor createDefault() {
        // Every default instance uses the same fixed key.
        return new CacheInterceptor("214182");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = resolveRequest(chain);

        Response response;
        try {
            response = chain.proceed(request);

            if (response.isSuccessful()) {
                cacheSuccess(request, response);
            } else {
                // A non-2xx response is recorded as a failure with an empty IOException, but it is
                // still returned to the caller unchanged.
                cacheFailure(request, new IOException());
            }
        } catch (Throwable e) {
            cacheFailure(request, e);
            // The failure is recorded first, then the original error is rethrown so the chain
            // still fails.
            throw e;
        }
        return response;
    }

    /**
     * A header name that appears more than once keeps only its last value.
     */
    public final Map<String, String> toHeaderMap(Headers headers) {
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (int i = 0, size = headers.size(); i < size; i++) {
                String name = headers.name(i);
                String value = headers.value(i);
                headerMap.put(name, value);
            }
        }
        return headerMap;
    }

    public final void cacheSuccess(Request request, Response response) {
        try {
            CacheRequest cReq = new CacheRequest(request.url().toString());
            CacheResponse cRes = new CacheResponse(response.code(), toHeaderMap(response.headers
                    ()));
            CacheManager.getInstance().onSuccess(cacheKey, cReq, cRes);
        } catch (Throwable ignored) {
        }
    }

    public final void cacheFailure(Request request, Throwable ex) {
        try {
            CacheRequest cacheRequest = new CacheRequest(request.url().toString());
            CacheManager.getInstance().onFailure(cacheKey, cacheRequest, ex);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The request is rebuilt only when CacheManager returns a different URL. The replacement is
     * parsed relative to the original, and any failure, such as a null or unparseable result,
     * falls back to the unmodified request.
     */
    public final Request resolveRequest(Chain chain) {
        try {
            Request request = chain.request();
            HttpUrl httpUrl = request.url();
            String url = httpUrl.url().toString();
            String resolved = CacheManager.getInstance().getCachedUrl(cacheKey, url);
            if (!url.equals(resolved)) {
                HttpUrl resolvedUrl = httpUrl.newBuilder(resolved).build();
                request = request.newBuilder().url(resolvedUrl).build();
            }
            return request;
        } catch (Throwable e) {
            return chain.request();
        }
    }

}
