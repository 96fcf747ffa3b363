package app.network2;

import android.os.Handler;
import android.os.Looper;

import app.http.DnsResolver;
import app.http.LogInterceptor;

import app.network.ApiRequest;
import app.network.CacheInterceptor;
import app.network.FeedContract;
import app.network.SaltInterceptor;

import app.storage.AppContext;

import app.support.FileUtils;

import e4.b0_2;
import e4.h_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * One shared HTTP client and a handler bound to the main looper, built once for the process.
 */
public class NetworkClient {

    public volatile static NetworkClient instance;
    public final Handler mainHandler;
    public b0_2 httpClient;

    public NetworkClient() {
        File cacheDir = FileUtils.getNetCacheDir(AppContext.getContext());
        mainHandler = new Handler(Looper.getMainLooper());
        // 20 MB disk cache
        b0_2.b builder = new b0_2.b()
                .b(new h_2(cacheDir, 20 * 1024 * 1024))
                .d(DnsResolver.SYSTEM)
                .e(new LogInterceptor(), LogInterceptor.BODY)
                .a(15, TimeUnit.SECONDS)
                .h(FeedContract.create())
                .c(CacheInterceptor.createDefault())
                .c(SaltInterceptor.getInstance())
                .g(25, TimeUnit.SECONDS)
                .i(25, TimeUnit.SECONDS);
        httpClient = builder.f();
    }

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public static ApiRequest createRequestHelper() {
        return new ApiRequest();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public b0_2 getHttpClient() {
        return httpClient;
    }
}
