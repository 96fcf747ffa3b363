// Stand-in for the content SDK's public API: DPWidgetLiveCardParams, the live-card list's settings.
package com.bytedance.sdk.dp;

public final class DPWidgetLiveCardParams {
    public IDPLiveCardListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mLiveCardCodeId;
    public int mPadding;
    public boolean mShowRefreshAnim = true;

    public static DPWidgetLiveCardParams obtain() { return new DPWidgetLiveCardParams(); }

    public DPWidgetLiveCardParams listener(IDPLiveCardListener l) { mListener = l; return this; }
    public DPWidgetLiveCardParams adListener(IDPAdListener l) { mAdListener = l; return this; }
    public DPWidgetLiveCardParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetLiveCardParams liveCardCodeId(String id) { mLiveCardCodeId = id; return this; }
}
