// Stand-in for the content SDK's public API: DPSdk, the SDK's entry point (start and widget factory).
package com.bytedance.sdk.dp;

import android.content.Context;

import app.storage.AppContext;
import app.storage.SdkBootstrap;
import app.storage.SdkInitHelper;
import app.storage.WidgetFactoryImpl;

public final class DPSdk {
    public static void init(Context context, String configPath, DPSdkConfig config) {
        AppContext.setContext(context);
        SdkBootstrap.init(context, config);
        SdkInitHelper.initWithConfigFile(context, configPath, config);
    }

    public static IDPWidgetFactory factory() {
        return WidgetFactoryImpl.INSTANCE;
    }
}
