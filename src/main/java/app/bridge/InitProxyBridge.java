/*
 * Turns calls to the class com.bytedance.sdk.dp.DPInitProxy into static methods here, reaching it
 * only through reflection so nothing is linked at compile time. Each call catches Throwable, so a
 * missing class or method never reaches the caller. When that happens, the version query falls
 * back to "0.0", init prints the stack trace, and the token and preload calls log an error.
 */
package app.bridge;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;

import app.support.Logger2;
import util.ReflectionHelper;

/**
 * 初始化proxy桥
 */
@SuppressWarnings("TryWithIdenticalCatches")
public class InitProxyBridge {

    /**
     * Returns whatever string the proxy's getVodVersion gives, or "0.0" when the lookup, the call
     * or the cast throws.
     */
    public static String queryVodVersion() {
        final String version = "0.0";
        try {
            return (String) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPInitProxy").method("getVodVersion").invoke();
        } catch (Throwable throwable) {
            // ignore
        }
        return version;
    }

    public static void initProxy(Context context, DPSdkConfig sdkConfig) {
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPInitProxy").method(
                    "init", Context.class, DPSdkConfig.class)
                    .invoke(context, sdkConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is passed as the only argument, matching the boolean.class parameter type used in
     * the lookup.
     */
    public static void setTokenResult(boolean isSuccess) {
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("setTokenResult", boolean.class).invoke(isSuccess);
        } catch (Throwable throwable) {
            Logger2.error("RInitHelper", "setTokenResult reflect error: ", throwable);
        }
    }

    public static void preloadDraw() {
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("drawPreload").invoke();
        } catch (Throwable throwable) {
            Logger2.error("RInitHelper", "drawPreload reflect error: ", throwable);
        }
    }

    public static void preloadDrawSecond() {
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("drawPreload2").invoke();
        } catch (Throwable throwable) {
            Logger2.error("RInitHelper", "drawPreload2 reflect error: ", throwable);
        }
    }

}
