// Stand-in for the content SDK's public API: DPWidgetVideoCardParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoCardParams {
    public static DPWidgetVideoCardParams obtain() { return new DPWidgetVideoCardParams(); }
}
