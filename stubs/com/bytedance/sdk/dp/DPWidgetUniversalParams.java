// Stand-in for the content SDK's public API: DPWidgetUniversalParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetUniversalParams {
    public static DPWidgetUniversalParams obtain() { return new DPWidgetUniversalParams(); }
}
