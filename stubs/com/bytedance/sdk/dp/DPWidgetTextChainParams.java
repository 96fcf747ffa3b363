// Stand-in for the content SDK's public API: DPWidgetTextChainParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetTextChainParams {
    public static DPWidgetTextChainParams obtain() { return new DPWidgetTextChainParams(); }
}
