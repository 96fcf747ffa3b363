// Stand-in for the content SDK's public API: DPWidgetLiveCardParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetLiveCardParams {
    public static DPWidgetLiveCardParams obtain() { return new DPWidgetLiveCardParams(); }
}
