// Stand-in for the content SDK's public API: DPWidgetInnerPushParams, the settings of a widget the app does not open.
package com.bytedance.sdk.dp;

public final class DPWidgetInnerPushParams {
    public static DPWidgetInnerPushParams obtain() { return new DPWidgetInnerPushParams(); }
}
