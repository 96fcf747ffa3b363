// Stand-in for the content SDK's public API: DPWidgetVideoSingleCardParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoSingleCardParams {
    public static DPWidgetVideoSingleCardParams obtain() { return new DPWidgetVideoSingleCardParams(); }
}
