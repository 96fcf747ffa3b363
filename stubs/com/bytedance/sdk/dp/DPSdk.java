// Stand-in for the content SDK's public API: DPSdk, the entry that hands the app the widget factory.
package com.bytedance.sdk.dp;

import app.storage.WidgetFactoryImpl;

public final class DPSdk {
    private DPSdk() {}

    public static IDPWidgetFactory factory() { return WidgetFactoryImpl.INSTANCE; }
}
