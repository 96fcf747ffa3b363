// Stand-in for the content SDK's public API: DPWidgetGridParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public static DPWidgetGridParams obtain() { return new DPWidgetGridParams(); }
}
