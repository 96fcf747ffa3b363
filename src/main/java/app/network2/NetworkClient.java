/*
 * Builds one shared OkHttp client and a main-thread Handler behind a lazily created singleton. The
 * first getInstance call runs the constructor. The constructor reads the network cache directory
 * from AppContext, so AppContext must be ready before that first call.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;


import app.network.ApiRequest;
import app.network.CacheInterceptor;
import app.network.SaltInterceptor;

import app.storage.AppContext;

import app.support.FileUtils;


import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkClient {

    /**
     * Volatile so that the double-checked lock in getInstance cannot publish a reference to a
     * partly constructed client.
     */
    public volatile static NetworkClient instance;
    public final Handler mainHandler;
    public OkHttpClient httpClient;

    public NetworkClient() {
        File cacheDir = FileUtils.getNetCacheDir(AppContext.getContext());
        mainHandler = new Handler(Looper.getMainLooper());
        // 20 MB disk cache
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, 20 * 1024 * 1024))
                .dns(Dns.SYSTEM)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(CacheInterceptor.createDefault())
                .addInterceptor(SaltInterceptor.getInstance())
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);
        // Application interceptors run in the order they were added: logging, then cache, then
        // salt. The logger therefore sees each request before the other two run, and each response
        // after they return.
        httpClient = builder.build();
    }

    public static NetworkClient getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Not tied to the singleton: each call returns a fresh ApiRequest.
     */
    public static ApiRequest createRequestHelper() {
        return new ApiRequest();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
