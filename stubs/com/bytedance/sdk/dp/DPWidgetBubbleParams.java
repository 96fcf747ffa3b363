// Stand-in for the content SDK's public API: DPWidgetBubbleParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetBubbleParams {
    public static DPWidgetBubbleParams obtain() { return new DPWidgetBubbleParams(); }
}
