// Stand-in for the content SDK's public API: DPInitProxy, which the SDK reaches by reflection once the token is known.
package com.bytedance.sdk.dp;

import android.content.Context;

import app.storage.SdkBootstrap;

public final class DPInitProxy {
    public static void init(Context context, DPSdkConfig config) {
    }

    public static void setTokenResult(boolean isSuccess) {
        SdkBootstrap.onInitFinished(isSuccess);
    }

    public static void drawPreload() {
    }

    public static void drawPreload2() {
    }

    public static String getVodVersion() {
        return "0.0";
    }
}
