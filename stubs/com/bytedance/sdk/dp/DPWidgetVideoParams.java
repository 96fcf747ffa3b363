// Stand-in for the content SDK's public API: DPWidgetVideoParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoParams {
    public static DPWidgetVideoParams obtain() { return new DPWidgetVideoParams(); }
}
