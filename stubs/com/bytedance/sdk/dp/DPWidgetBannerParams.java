// Stand-in for the content SDK's public API: DPWidgetBannerParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetBannerParams {
    public static DPWidgetBannerParams obtain() { return new DPWidgetBannerParams(); }
}
